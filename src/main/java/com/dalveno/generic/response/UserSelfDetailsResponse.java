/*
 * Wraps a micro-service reply whose lowercase "data" key Gson maps into a
 * UserSelfDetailsResponseData profile object, null if absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserSelfDetailsResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UserSelfDetailsResponseData data;

  public UserSelfDetailsResponseData getData() {
    return data;
  }

  public void setData(UserSelfDetailsResponseData data) {
    this.data = data;
  }
}
