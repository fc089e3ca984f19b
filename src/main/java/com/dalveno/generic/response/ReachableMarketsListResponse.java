/*
 * Gson reads the "data" object of this microservice reply into ReachableMarketsListResponseData,
 * whose "content" array carries SyncJalmeRelDto rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ReachableMarketsListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private ReachableMarketsListResponseData data;

  public ReachableMarketsListResponseData getData() {
    return data;
  }

  public void setData(ReachableMarketsListResponseData data) {
    this.data = data;
  }
}
