/*
 * Holds a team's order amount, orderFrom, order volume and visit count, and rounds the volume to
 * two decimals whenever it is read through its getter.
 */
package com.dalveno.generic.response;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RetailerOrderReportAppSummaryOfTeamResponseData {

  private Double orderAmount;
  private Long orderFrom;
  private double orderVolume;
  private Long visitCount;

  /**
   * Rounds half up on the exact binary value of the double, e.g. 12.345678 becomes 12.35. NaN or
   * an infinite value makes the BigDecimal constructor throw NumberFormatException.
   */
  private double roundToTwoDecimalPlaces(double num) {
    return new BigDecimal(num).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  public Double getOrderAmount() {
    return orderAmount;
  }

  public Long getOrderFrom() {
    return orderFrom;
  }

  /**
   * Rounds on each call and leaves the stored value as is; Gson reads the field directly, so it
   * serializes the unrounded number.
   */
  public double getOrderVolume() {
    return roundToTwoDecimalPlaces(orderVolume);
  }

  public Long getVisitCount() {
    return visitCount;
  }

  public void setOrderAmount(Double orderAmount) {
    this.orderAmount = orderAmount;
  }

  public void setOrderFrom(Long orderFrom) {
    this.orderFrom = orderFrom;
  }

  public void setOrderVolume(double orderVolume) {
    this.orderVolume = orderVolume;
  }

  public void setVisitCount(Long visitCount) {
    this.visitCount = visitCount;
  }
}
