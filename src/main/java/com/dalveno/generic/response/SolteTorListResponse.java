/*
 * Carries a micro-service reply whose lowercase "data" key Gson maps into a
 * SolteTorListResponseData holding the list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class SolteTorListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private SolteTorListResponseData data;

  public SolteTorListResponseData getData() {
    return data;
  }

  public void setData(SolteTorListResponseData data) {
    this.data = data;
  }
}
