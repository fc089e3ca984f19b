/*
 * Microservice reply whose "data" object Gson reads into RetailerOrderByRetailerResponseData,
 * holding per-retailer order rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderByRetailerResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderByRetailerResponseData data;

  public RetailerOrderByRetailerResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderByRetailerResponseData data) {
    this.data = data;
  }
}
