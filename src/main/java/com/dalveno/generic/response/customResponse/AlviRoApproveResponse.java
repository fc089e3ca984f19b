/*
 * Gson model of an approve reply whose payload is read from the JSON "data" key.
 */
package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.dalveno.generic.response.AlviRoApproveResponseData;
import com.google.gson.annotations.SerializedName;

public class AlviRoApproveResponse extends BaseMicroServiceResponse {

  /**
   * Gson matches this field by the annotated "data" key, not by its Java name mData.
   */
  @SerializedName("data")
  private AlviRoApproveResponseData mData;

  public AlviRoApproveResponseData getData() {
    return mData;
  }

  public void setData(AlviRoApproveResponseData data) {
    this.mData = data;
  }
}
