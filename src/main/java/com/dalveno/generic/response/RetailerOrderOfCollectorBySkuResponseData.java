/*
 * Unwraps the "content" array into RetailerOrderOfCollectorBySkuDTO items. The getter returns the
 * stored list itself, null when the key was absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerOrderOfCollectorBySkuResponseData {

  @SerializedName("content")
  private List<RetailerOrderOfCollectorBySkuDTO> content;

  public List<RetailerOrderOfCollectorBySkuDTO> getContent() {
    return content;
  }

  public void setContent(List<RetailerOrderOfCollectorBySkuDTO> content) {
    this.content = content;
  }
}
