/*
 * Wraps a BaseResponse reply; Gson reads the capitalized "Data" key into a
 * UserTargetListResponseData carrying the target list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserTargetListResponse extends BaseResponse {
  @SerializedName("Data")
  private UserTargetListResponseData data;

  public UserTargetListResponseData getData() {
    return data;
  }

  public void setData(UserTargetListResponseData data) {
    this.data = data;
  }
}
