/*
 * Pairs a market with its retailer count for a route plan. The nested MarketModelDto carries a
 * nested SolnoToModelDto whose levelRank is boxed. With no @SerializedName, JSON keys equal the
 * field names.
 */
package com.dalveno.generic.dto.microservice;

public class MyCurrentSecRoutPlanWithCountDto {

  private MarketModelDto market;
  /**
   * Boxed, so an absent count stays null instead of 0.
   */
  private Integer retailerCount;

  public MarketModelDto getMarket() {
    return market;
  }

  public Integer getRetailerCount() {
    return retailerCount;
  }

  public void setMarket(MarketModelDto market) {
    this.market = market;
  }

  public void setRetailerCount(Integer retailerCount) {
    this.retailerCount = retailerCount;
  }

  /**
   * Same shape as the Market classes in the other DTOs, but its field names double as JSON keys.
   */
  public static class MarketModelDto {
    private String code;
    private Long id;
    private Boolean isActive;
    /**
     * This names the nested SolnoToModelDto below, which shadows the top-level class of the
     * same name in this package.
     */
    private SolnoToModelDto solnoTo;
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    public Boolean getIsActive() {
      return isActive;
    }

    public SolnoToModelDto getSolnoTo() {
      return solnoTo;
    }

    public String getName() {
      return name;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setIsActive(Boolean isActive) {
      this.isActive = isActive;
    }

    public void setSolnoTo(SolnoToModelDto solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Differs from the top-level SolnoToModelDto: its id and levelRank are boxed and may be null.
   */
  public static class SolnoToModelDto {
    private Long id;
    private Integer levelRank;
    private String name;

    public Long getId() {
      return id;
    }

    public Integer getLevelRank() {
      return levelRank;
    }

    public String getName() {
      return name;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setLevelRank(Integer levelRank) {
      this.levelRank = levelRank;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
