/*
 * Microservice reply whose "data" object Gson reads into RetailerOrderByProductResponseData,
 * holding per-product order rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderByProductResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderByProductResponseData data;

  public RetailerOrderByProductResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderByProductResponseData data) {
    this.data = data;
  }
}
