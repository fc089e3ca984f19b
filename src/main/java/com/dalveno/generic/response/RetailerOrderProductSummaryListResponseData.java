/*
 * Unwraps the "content" array into OrderedProductSummaryDTO items, one per ordered product. The
 * list is null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderProductSummaryListResponseData {

  @SerializedName("content")
  private List<OrderedProductSummaryDTO> content;

  public List<OrderedProductSummaryDTO> getContent() {
    return content;
  }

  public void setContent(List<OrderedProductSummaryDTO> content) {
    this.content = content;
  }
}
