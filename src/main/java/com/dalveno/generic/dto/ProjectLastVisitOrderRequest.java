/*
 * Request body with a guid and a market id, mapped to JSON keys by Gson.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class ProjectLastVisitOrderRequest {

  @SerializedName("guid")
  private String guid;

  /**
   * A boxed Long, so an absent marketId stays null instead of 0.
   */
  @SerializedName("marketId")
  private Long marketId;

  public String getGuid() {
    return guid;
  }

  public Long getMarketId() {
    return marketId;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setMarketId(Long marketId) {
    this.marketId = marketId;
  }
}
