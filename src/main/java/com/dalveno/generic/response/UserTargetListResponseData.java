/*
 * Holds the "content" array of the Data object, one UserTargetDTO per element; the list is null
 * when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserTargetDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTargetListResponseData {
  @SerializedName("content")
  private List<UserTargetDTO> content;

  public List<UserTargetDTO> getContent() {
    return content;
  }

  public void setContent(List<UserTargetDTO> content) {
    this.content = content;
  }
}
