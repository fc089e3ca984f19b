/*
 * Holds the "content" array of the data object, with Gson building one SolteTorListDTO per array
 * element.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SolteTorListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SolteTorListResponseData {

  @SerializedName("content")
  private List<SolteTorListDTO> content;

  /**
   * Null when the reply has no "content" key, so check before iterating.
   */
  public List<SolteTorListDTO> getContent() {
    return content;
  }

  public void setContent(List<SolteTorListDTO> content) {
    this.content = content;
  }
}
