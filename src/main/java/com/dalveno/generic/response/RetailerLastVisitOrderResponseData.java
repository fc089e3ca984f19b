/*
 * Carries the "content" array of a list reply as RetailerLastVisitOrderDto items, alongside the
 * fields inherited from BaseMicroServiceListResponseData, which Gson fills from the same JSON
 * object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RetailerLastVisitOrderDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerLastVisitOrderResponseData extends BaseMicroServiceListResponseData {
  @SerializedName("content")
  private List<RetailerLastVisitOrderDto> content;

  public List<RetailerLastVisitOrderDto> getContent() {
    return content;
  }

  public void setContent(List<RetailerLastVisitOrderDto> content) {
    this.content = content;
  }
}
