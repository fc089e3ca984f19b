/*
 * Gson model of the add reply: the base response fields plus one payload object, read from the
 * JSON "data" key.
 */
package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexAddResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private FenroBexAddResponseData data;

  public FenroBexAddResponseData getData() {
    return data;
  }

  public void setData(FenroBexAddResponseData data) {
    this.data = data;
  }

}
