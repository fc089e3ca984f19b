/*
 * Holds the "content" array as a list of UserLocationTimelineDto entries, kept in the order the
 * JSON array gives them.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTimeLineResponseData {

  @SerializedName("content")
  private List<UserLocationTimelineDto> content;

  /**
   * Null rather than empty when "content" is missing.
   */
  public List<UserLocationTimelineDto> getContent() {
    return content;
  }

  public void setContent(List<UserLocationTimelineDto> content) {
    this.content = content;
  }
}
