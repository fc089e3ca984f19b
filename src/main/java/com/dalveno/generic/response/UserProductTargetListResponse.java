/*
 * Wraps a BaseResponse reply; Gson reads the capitalized "Data" key into a
 * UserProductTargetListResponseData holding the product-target list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserProductTargetListResponse extends BaseResponse {
  @SerializedName("Data")
  private UserProductTargetListResponseData data;

  public UserProductTargetListResponseData getData() {
    return data;
  }

  public void setData(UserProductTargetListResponseData data) {
    this.data = data;
  }
}
