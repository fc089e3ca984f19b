/*
 * Unwraps the "content" array into ProjectStatusDto items; getContent hands out the stored list
 * itself, so changes a caller makes show up here.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectStatusDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectStatusListResponseData {

  @SerializedName("content")
  private List<ProjectStatusDto> content;

  public List<ProjectStatusDto> getContent() {
    return content;
  }

  public void setContent(List<ProjectStatusDto> content) {
    this.content = content;
  }
}
