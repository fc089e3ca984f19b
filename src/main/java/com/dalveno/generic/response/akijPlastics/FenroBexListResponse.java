/*
 * Gson model of the list reply; the JSON "data" key holds a FenroBexListResponseData object, which
 * carries the listed rows.
 */
package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private FenroBexListResponseData data;

  public FenroBexListResponseData getData() {
    return data;
  }

  public void setData(FenroBexListResponseData data) {
    this.data = data;
  }

}
