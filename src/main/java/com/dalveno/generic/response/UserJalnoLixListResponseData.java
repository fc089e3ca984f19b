/*
 * Holds the "content" array of the Data object, with Gson building one UserJalnoLixDTO per
 * element.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserJalnoLixDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserJalnoLixListResponseData {
  @SerializedName("content")
  private List<UserJalnoLixDTO> content;

  /**
   * Null when the key is missing, so check before iterating.
   */
  public List<UserJalnoLixDTO> getContent() {
    return content;
  }

  public void setContent(List<UserJalnoLixDTO> content) {
    this.content = content;
  }
}
