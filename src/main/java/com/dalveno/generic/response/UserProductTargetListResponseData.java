/*
 * Holds the "content" array of the Data object, one UserProductTargetDTO per element.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserProductTargetDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProductTargetListResponseData {
  @SerializedName("content")
  private List<UserProductTargetDTO> content;

  /**
   * Null when the reply has no "content" key; check before looping.
   */
  public List<UserProductTargetDTO> getContent() {
    return content;
  }

  public void setContent(List<UserProductTargetDTO> content) {
    this.content = content;
  }
}
