/*
 * Holds the "content" list typed with SubordinateListDto, so each listed user is read with that
 * DTO's fields; Gson and Jackson both read the key "content".
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserListResponseData {
  @SerializedName("content")
  private List<SubordinateListDto> mContent;

  @JsonProperty("content")
  public List<SubordinateListDto> getContent() {
    return mContent;
  }

  public void setContent(List<SubordinateListDto> content) {
    this.mContent = content;
  }
}
