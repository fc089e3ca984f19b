/*
 * Turns the "content" array of a reply's data object into SyncJalmeRelDto items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReachableMarketsListResponseData {

  /**
   * The Java name "list" differs from the JSON key; renaming the field is harmless, but changing
   * the annotation breaks the mapping.
   */
  @SerializedName("content")
  private List<SyncJalmeRelDto> list;

  public List<SyncJalmeRelDto> getList() {
    return list;
  }

  public void setList(List<SyncJalmeRelDto> list) {
    this.list = list;
  }
}
