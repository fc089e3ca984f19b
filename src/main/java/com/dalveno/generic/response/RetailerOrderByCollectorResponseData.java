/*
 * Unwraps the "content" array into RetailerOrderByCollectorDto items. The list is null when the
 * key is absent and empty for an empty array.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderByCollectorResponseData {

  @SerializedName("content")
  private List<RetailerOrderByCollectorDto> content;

  public List<RetailerOrderByCollectorDto> getContent() {
    return content;
  }

  public void setContent(List<RetailerOrderByCollectorDto> content) {
    this.content = content;
  }
}
