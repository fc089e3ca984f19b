/*
 * Gson model of the approve reply; it adds to the base response a single payload that Gson fills
 * from the JSON "data" key.
 */
package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexApproveResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private FenroBexApproveResponseData data;

  public FenroBexApproveResponseData getData() {
    return data;
  }

  public void setData(FenroBexApproveResponseData data) {
    this.data = data;
  }
}
