/*
 * Unwraps the "content" array into RetailerOrderByProductDto items. The list is null when the key
 * is absent and empty for an empty array.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderByProductResponseData {

  @SerializedName("content")
  private List<RetailerOrderByProductDto> content;

  public List<RetailerOrderByProductDto> getContent() {
    return content;
  }

  public void setContent(List<RetailerOrderByProductDto> content) {
    this.content = content;
  }
}
