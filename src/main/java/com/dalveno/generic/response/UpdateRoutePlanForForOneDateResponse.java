/*
 * Wraps a micro-service reply to a route-plan update; Gson maps its lowercase "data" key into an
 * UpdateRoutePlanForForOneDateResponseData, left null if missing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UpdateRoutePlanForForOneDateResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UpdateRoutePlanForForOneDateResponseData data;

  public UpdateRoutePlanForForOneDateResponseData getData() {
    return data;
  }

  public void setData(UpdateRoutePlanForForOneDateResponseData data) {
    this.data = data;
  }
}
