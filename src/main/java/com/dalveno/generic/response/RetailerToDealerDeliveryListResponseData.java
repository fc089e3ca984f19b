/*
 * Unwraps the "content" array into RetailerToDealerDeliveryChallanDTO items, the same type the
 * details reply carries singly. The list is null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerToDealerDeliveryListResponseData {

  @SerializedName("content")
  private List<RetailerToDealerDeliveryChallanDTO> content;

  public List<RetailerToDealerDeliveryChallanDTO> getContent() {
    return content;
  }

  public void setContent(List<RetailerToDealerDeliveryChallanDTO> content) {
    this.content = content;
  }
}
