/*
 * Gson fills the public success field from the "Data" key; it is read through getSuccess and
 * written through setData, so the two accessor names differ.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DailyVelviRenGetSelfTargetListResponse extends BaseResponse {

  @SerializedName("Data")
  public DailyVelviRenGetSelfTargetListResponseData success;

  public DailyVelviRenGetSelfTargetListResponseData getSuccess() {
    return success;
  }

  public void setData(DailyVelviRenGetSelfTargetListResponseData success) {
    this.success = success;
  }
}
