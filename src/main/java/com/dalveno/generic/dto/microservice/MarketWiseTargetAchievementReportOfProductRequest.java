/*
 * Parameters of a market-wise report request for a product, which Gson writes with the JSON keys
 * shown. month and year are boxed and may be null, whereas digDown is a primitive and always has a
 * value.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

public class MarketWiseTargetAchievementReportOfProductRequest {

  /**
   * The JSON key is "digDown" while the field is isDigDown. A request built without setDigDown
   * sends false.
   */
  @SerializedName("digDown")
  boolean isDigDown;

  @SerializedName("marketId")
  private Long marketId;

  @SerializedName("month")
  Integer month;

  @SerializedName("reportId")
  private Long reportId;

  @SerializedName("year")
  Integer year;

  public Long getMarketId() {
    return marketId;
  }

  public Integer getMonth() {
    return month;
  }

  public Long getReportId() {
    return reportId;
  }

  public Integer getYear() {
    return year;
  }

  public boolean isDigDown() {
    return isDigDown;
  }

  public void setDigDown(boolean isDigDown) {
    this.isDigDown = isDigDown;
  }

  public void setMarketId(Long marketId) {
    this.marketId = marketId;
  }

  public void setMonth(Integer month) {
    this.month = month;
  }

  public void setReportId(Long reportId) {
    this.reportId = reportId;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

}
