/*
 * Wraps a BaseResponse reply; Gson reads its capitalized "Data" key into a
 * TransportModeListResponseData holding the transport-mode list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class TransportModeListResponse extends BaseResponse {
  @SerializedName("Data")
  private TransportModeListResponseData data;

  public TransportModeListResponseData getData() {
    return data;
  }

  public void setData(TransportModeListResponseData data) {
    this.data = data;
  }
}
