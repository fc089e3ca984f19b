/*
 * Holds the "content" list as TourPlannedUserDTO entries; Gson reads the field annotation, Jackson
 * the getter annotation, and Jackson skips unknown keys at this level.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPlannedUserDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZaltaRoUserListResponseData {
  @SerializedName("content")
  private List<TourPlannedUserDTO> mContent;

  @JsonProperty("content")
  public List<TourPlannedUserDTO> getContent() {
    return mContent;
  }

  public void setContent(List<TourPlannedUserDTO> content) {
    this.mContent = content;
  }
}
