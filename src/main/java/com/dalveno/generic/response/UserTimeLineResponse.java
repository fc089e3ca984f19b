/*
 * Wraps a micro-service reply; Gson maps lowercase "data" into a UserTimeLineResponseData holding
 * location-timeline entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserTimeLineResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UserTimeLineResponseData data;

  public UserTimeLineResponseData getData() {
    return data;
  }

  public void setData(UserTimeLineResponseData data) {
    this.data = data;
  }
}
