/*
 * Holds a single visit, not a list: the capitalized "Visit" key of the Data object maps to a
 * VisitDTO under both Gson and Jackson.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitDetailsResponseData {
  @SerializedName("Visit")
  private VisitDTO visitDTO;

  @JsonProperty("Visit")
  public VisitDTO getVisitDTO() {
    return visitDTO;
  }

  public void setVisitDTO(VisitDTO visitDTO) {
    this.visitDTO = visitDTO;
  }
}
