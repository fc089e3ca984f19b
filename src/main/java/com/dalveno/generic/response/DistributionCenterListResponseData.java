/*
 * Holds the DistributionCenterDTO list, read from "content" by Gson through the field and by
 * Jackson through the getter. Unknown keys are ignored, and a missing array leaves the list null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributionCenterDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionCenterListResponseData {

  @SerializedName("content")
  private List<DistributionCenterDTO> content;

  @JsonProperty("content")
  public List<DistributionCenterDTO> getContent() {
    return content;
  }

  public void setContent(List<DistributionCenterDTO> content) {
    this.content = content;
  }
}
