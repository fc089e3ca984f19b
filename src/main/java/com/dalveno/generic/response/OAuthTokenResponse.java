/*
 * Maps an OAuth token reply both ways: Gson reads snake_case keys into the m-prefixed fields,
 * while @JsonProperty getters make Jackson write the same snake_case names.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OAuthTokenResponse implements Serializable {
  @SerializedName("access_token")
  private String mAccessToken;

  @SerializedName("error")
  private String mError;
  @SerializedName("errors")
  private List<String> errors;

  /**
   * A primitive int, so a reply without "expires_in" leaves this at 0 rather than null.
   */
  @SerializedName("expires_in")
  private int mExpiresIn;

  @SerializedName("refresh_token")
  private String mRefreshToken;

  /**
   * Without annotation or accessors, only Gson fills this, from a "scope" key under default
   * naming; Jackson skips it.
   */
  private String scope;

  @SerializedName("token_type")
  private String mTokenType;

  @JsonProperty("access_token")
  public String getAccessToken() {
    return mAccessToken;
  }

  public String getError() {
    return mError;
  }

  public List<String> getErrors() {
	return errors;
}

@JsonProperty("expires_in")
  public int getExpiresIn() {
    return mExpiresIn;
  }

  @JsonProperty("refresh_token")
  public String getRefreshToken() {
    return mRefreshToken;
  }

  @JsonProperty("token_type")
  public String getTokenType() {
    return mTokenType;
  }

  public void setAccessToken(String accessToken) {
    mAccessToken = accessToken;
  }

  public void setError(String error) {
    mError = error;
  }

  public void setErrors(List<String> errors) {
	  this.errors = errors;
  }

  public void setExpiresIn(int expiresIn) {
    mExpiresIn = expiresIn;
  }

  public void setRefreshToken(String refreshToken) {
    mRefreshToken = refreshToken;
  }

  public void setTokenType(String tokenType) {
    mTokenType = tokenType;
  }
}
