/*
 * Wraps a micro-service reply; Gson maps its lowercase "data" key into a
 * UserRoleListSubordinatesResponseData, left null when the key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserRoleListSubordinatesResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UserRoleListSubordinatesResponseData data;

  public UserRoleListSubordinatesResponseData getData() {
    return data;
  }

  public void setData(UserRoleListSubordinatesResponseData data) {
    this.data = data;
  }
}
