/*
 * Unwraps the "content" array into RetailerOrderByRetailerDto items. The list is null when the key
 * is absent and empty for an empty array.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderByRetailerResponseData {

  @SerializedName("content")
  private List<RetailerOrderByRetailerDto> content;

  public List<RetailerOrderByRetailerDto> getContent() {
    return content;
  }

  public void setContent(List<RetailerOrderByRetailerDto> content) {
    this.content = content;
  }
}
