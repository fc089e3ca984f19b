/*
 * Microservice reply whose "data" object Gson reads into
 * RetailerOrderOfCollectorBySkuResponseData, holding a collector's order rows per SKU.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderOfCollectorBySkuResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderOfCollectorBySkuResponseData data;

  public RetailerOrderOfCollectorBySkuResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderOfCollectorBySkuResponseData data) {
    this.data = data;
  }
}
