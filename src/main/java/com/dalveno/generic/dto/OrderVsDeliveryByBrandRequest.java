/*
 * Collects the filters for an order-versus-delivery-by-brand query: a date range, optional market,
 * distributor, product and retailer ids, a guid, and a digDown flag. The dates are kept as plain
 * strings with no parsing or format check. Each id is a boxed Long, so any filter left out of the
 * JSON stays null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryByBrandRequest {
  /**
   * A primitive, so it reads false when the key is missing. Its getter is isDigDown, following the
   * boolean bean convention, rather than getDigDown.
   */
  @SerializedName("digDown")
  private boolean digDown;

  @SerializedName("distributorId")
  private Long distributorId;

  @SerializedName("fromDate")
  private String fromDate;

  @SerializedName("guid")
  private String guid;

  @SerializedName("marketId")
  private Long marketId;

  @SerializedName("solnoToId")
  private Long solnoToId;

  @SerializedName("productId")
  private Long productId;

  @SerializedName("retailerId")
  private Long retailerId;

  @SerializedName("toDate")
  private String toDate;

  public Long getDistributorId() {
    return distributorId;
  }

  public String getFromDate() {
    return fromDate;
  }

  public String getGuid() {
    return guid;
  }

  public Long getMarketId() {
    return marketId;
  }

  public Long getSolnoToId() {
    return solnoToId;
  }

  public Long getProductId() {
    return productId;
  }

  public Long getRetailerId() {
    return retailerId;
  }

  public String getToDate() {
    return toDate;
  }

  public boolean isDigDown() {
    return digDown;
  }

  public void setDigDown(boolean digDown) {
    this.digDown = digDown;
  }

  public void setDistributorId(Long distributorId) {
    this.distributorId = distributorId;
  }

  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setMarketId(Long marketId) {
    this.marketId = marketId;
  }

  public void setSolnoToId(Long solnoToId) {
    this.solnoToId = solnoToId;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

  public void setRetailerId(Long retailerId) {
    this.retailerId = retailerId;
  }

  public void setToDate(String toDate) {
    this.toDate = toDate;
  }
}
