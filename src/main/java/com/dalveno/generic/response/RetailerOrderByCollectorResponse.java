/*
 * Microservice reply whose "data" object Gson reads into RetailerOrderByCollectorResponseData,
 * holding per-collector order rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderByCollectorResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderByCollectorResponseData data;

  public RetailerOrderByCollectorResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderByCollectorResponseData data) {
    this.data = data;
  }
}
