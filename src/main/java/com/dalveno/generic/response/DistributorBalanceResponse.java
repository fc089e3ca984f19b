/*
 * Extends BaseMicroServiceResponse. Gson reads a DistributorBalanceResponseData from the lowercase
 * "data" key and leaves it null when that key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorBalanceResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private DistributorBalanceResponseData data;

  public DistributorBalanceResponseData getData() {
    return data;
  }

  public void setData(DistributorBalanceResponseData data) {
    this.data = data;
  }
}
