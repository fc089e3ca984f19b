/*
 * Wraps a micro-service reply listing users; Gson reads lowercase "data" into
 * UserListResponseData, and Jackson ignores unknown keys at this level.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UserListResponseData mData;

  public UserListResponseData getData() {
    return mData;
  }

  public void setData(UserListResponseData data) {
    this.mData = data;
  }
}
