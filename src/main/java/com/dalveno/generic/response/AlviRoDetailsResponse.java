/*
 * Maps the "data" object of a microservice reply onto an AlviRoDetailsDTO. The Java field name
 * differs from the JSON key, so the annotation alone ties them together.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.google.gson.annotations.SerializedName;

public class AlviRoDetailsResponse extends BaseMicroServiceResponse {


  @SerializedName("data")
  private AlviRoDetailsDTO alviRoDetailsDTO;


  public AlviRoDetailsDTO getAlviRoDetailsDTO() {
    return alviRoDetailsDTO;
  }


  public void setAlviRoDetailsDTO(
      AlviRoDetailsDTO alviRoDetailsDTO) {
    this.alviRoDetailsDTO = alviRoDetailsDTO;
  }
}
