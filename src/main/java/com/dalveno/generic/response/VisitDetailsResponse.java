/*
 * Wraps a BaseResponse reply about one visit; the capitalized "Data" key is named for Gson on the
 * field and for Jackson on the getter, so both map it.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores keys with no matching property rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitDetailsResponse extends BaseResponse {
  @SerializedName("Data")
  private VisitDetailsResponseData data;

  @JsonProperty("Data")
  public VisitDetailsResponseData getData() {
    return data;
  }

  public void setData(VisitDetailsResponseData data) {
    this.data = data;
  }
}
