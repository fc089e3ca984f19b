/*
 * Gson model of the details reply; the JSON "data" key fills a FenroBexDto field named dto, so
 * callers read it through getDto, not getData.
 */
package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexDetailsResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private FenroBexDto dto;

  public FenroBexDto getDto() {
    return dto;
  }

  public void setDto(FenroBexDto dto) {
    this.dto = dto;
  }

}
