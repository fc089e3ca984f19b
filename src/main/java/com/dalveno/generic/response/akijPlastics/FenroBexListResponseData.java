/*
 * Gson model of the list payload: the base list data fields plus the rows, which Gson reads from
 * the JSON "content" array.
 */
package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenroBexListResponseData extends BaseMicroServiceListResponseData {

  /**
   * Stays null when the reply has no "content" key, because Gson leaves absent fields unset.
   */
  @SerializedName("content")
  private List<FenroBexListDto> list;

  public List<FenroBexListDto> getList() {
    return list;
  }

  public void setList(List<FenroBexListDto> list) {
    this.list = list;
  }
}
