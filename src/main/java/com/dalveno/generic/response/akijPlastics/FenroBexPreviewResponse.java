package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The preview reply carries the same FenroBexDto type as the details reply, under the "data"
 * key.
 */
public class FenroBexPreviewResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private FenroBexDto data;

  public FenroBexDto getData() {
    return data;
  }

  public void setData(FenroBexDto data) {
    this.data = data;
  }

}
