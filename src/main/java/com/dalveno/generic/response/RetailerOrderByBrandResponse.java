/*
 * Microservice reply whose "data" object Gson reads into RetailerOrderByBrandResponseData, holding
 * per-brand order rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderByBrandResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderByBrandResponseData data;

  public RetailerOrderByBrandResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderByBrandResponseData data) {
    this.data = data;
  }
}
