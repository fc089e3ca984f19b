/*
 * Unwraps the "content" array into RetailerOrderByBrandDto items. The list is null when the key is
 * absent and empty for "[]".
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerOrderByBrandDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderByBrandResponseData {

  @SerializedName("content")
  private List<RetailerOrderByBrandDto> content;

  public List<RetailerOrderByBrandDto> getContent() {
    return content;
  }

  public void setContent(List<RetailerOrderByBrandDto> content) {
    this.content = content;
  }
}
