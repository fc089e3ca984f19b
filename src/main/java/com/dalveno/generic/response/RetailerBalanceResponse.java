/*
 * Wraps the "data" object of a microservice reply as RetailerBalanceResponseData, with a
 * retailer's balance, due and credit limit figures.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerBalanceResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerBalanceResponseData data;

  public RetailerBalanceResponseData getData() {
    return data;
  }

  public void setData(RetailerBalanceResponseData data) {
    this.data = data;
  }
}
