/*
 * Holds the "content" array of the Data object, one TransportModeDTO per element.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportModeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransportModeListResponseData {
  @SerializedName("content")
  private List<TransportModeDTO> content;

  /**
   * Returns null, not an empty list, when "content" is absent from the JSON.
   */
  public List<TransportModeDTO> getContent() {
    return content;
  }

  public void setContent(List<TransportModeDTO> content) {
    this.content = content;
  }
}
