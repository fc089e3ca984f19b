/*
 * Unwraps the "content" array of a reply's data object into AlviRoByOrderListDTO items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlviRoByOrderListResponseData {

  /**
   * Package-private, so classes in this package can read it without the getter.
   */
  @SerializedName("content")
  List<AlviRoByOrderListDTO> list;

  public List<AlviRoByOrderListDTO> getList() {
    return list;
  }

  public void setList(List<AlviRoByOrderListDTO> list) {
    this.list = list;
  }
}
