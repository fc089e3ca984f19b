/*
 * Holds the "content" list of UserLeaveDTO entries; Gson reads it through the field annotation and
 * Jackson through the getter annotation, so both use one key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lets Jackson drop extra keys in the reply rather than throwing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLeaveListResponseData {
  @SerializedName("content")
  private List<UserLeaveDTO> mContent;

  @JsonProperty("content")
  public List<UserLeaveDTO> getContent() {
    return mContent;
  }

  public void setContent(List<UserLeaveDTO> content) {
    this.mContent = content;
  }
}
