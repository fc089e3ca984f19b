/*
 * Holds order totals for one product brand: count, amount, volume and unit. Amount and volume are
 * rounded to two decimals only when read, so the stored values keep full precision.
 */
package com.dalveno.generic.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RetailerOrderByBrandDto {

  private double orderAmount;
  private int orderCount;
  private double orderVolume;
  private ProductBrandDto productBrand;
  private int unit;
  
  /**
   * Converts the exact binary value of the double to a BigDecimal, rounds half up to two places,
   * and converts back. For example, 12.3456 gives 12.35, while 1.005, which is stored in binary
   * just below 1.005, gives 1.0. A NaN or infinite value makes the BigDecimal constructor throw
   * NumberFormatException.
   */
  private double roundToTwoDecimalPlaces(double number) {
    BigDecimal bigDecimal = new BigDecimal(number);
    bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
    return bigDecimal.doubleValue();
  }

  public double getOrderAmount() {
    return roundToTwoDecimalPlaces(orderAmount);
  }

  public int getOrderCount() {
    return orderCount;
  }

  public double getOrderVolume() {
    return roundToTwoDecimalPlaces(orderVolume);
  }

  public ProductBrandDto getProductBrand() {
    return productBrand;
  }

  public int getUnit() {
    return unit;
  }

  public void setOrderAmount(double orderAmount) {
    this.orderAmount = orderAmount;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public void setOrderVolume(double orderVolume) {
    this.orderVolume = orderVolume;
  }

  public void setProductBrand(ProductBrandDto productBrand) {
    this.productBrand = productBrand;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  public static class ProductBrandDto {
    private long id;
    private String name;

    public long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public void setId(long id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
