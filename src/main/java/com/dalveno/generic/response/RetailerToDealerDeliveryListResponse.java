/*
 * BaseResponse reply whose "Data" object holds a "content" list of delivery challans; the field is
 * package-private.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerDeliveryListResponse extends BaseResponse {

  @SerializedName("Data")
  RetailerToDealerDeliveryListResponseData data;

  public RetailerToDealerDeliveryListResponseData getData() {
    return data;
  }

  public void setData(RetailerToDealerDeliveryListResponseData data) {
    this.data = data;
  }
}
