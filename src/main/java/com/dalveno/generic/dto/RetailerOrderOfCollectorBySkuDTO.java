/*
 * Holds one product's order totals (count, amount, volume and unit) plus a nested product with
 * code, id and name, using Gson keys that match the field names. Unlike RetailerOrderByBrandDto,
 * amount and volume are returned as stored, without rounding.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderOfCollectorBySkuDTO {
  /**
   * Primitive fields keep their default of 0 when a key is missing from parsed JSON.
   */
  @SerializedName("amount")
  private double amount;
  @SerializedName("orderCount")
  private int orderCount;
  @SerializedName("product")
  private ProductDto product;
  @SerializedName("unit")
  private int unit;
  @SerializedName("volume")
  private double volume;

  public double getAmount() {
    return amount;
  }

  public int getOrderCount() {
    return orderCount;
  }

  public ProductDto getProduct() {
    return product;
  }

  public int getUnit() {
    return unit;
  }

  public double getVolume() {
    return volume;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public void setProduct(ProductDto product) {
    this.product = product;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  public void setVolume(double volume) {
    this.volume = volume;
  }

  public static class ProductDto {
    @SerializedName("code")
    private String code;
    /**
     * Boxed Long, so an absent id stays null, and unboxing it to a long throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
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

    public void setName(String name) {
      this.name = name;
    }
  }
}
