/*
 * Compares ordered and delivered quantities and values for one brand. Units are ints and the TP
 * and value figures are doubles, all primitives that read 0 when their key is missing. Unlike the
 * summary DTO, the getters return the stored values unrounded.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryByBrandDto {
  @SerializedName("brand")
  private BrandDto brand;

  @SerializedName("deliveryTp")
  private double deliveryTp;

  /**
   * An int, so a fractional unit count in the JSON cannot be held here. The same applies to
   * orderUnit.
   */
  @SerializedName("deliveryUnit")
  private int deliveryUnit;

  @SerializedName("deliveryValue")
  private double deliveryValue;

  @SerializedName("orderTp")
  private double orderTp;

  @SerializedName("orderUnit")
  private int orderUnit;

  @SerializedName("orderValue")
  private double orderValue;

  public BrandDto getBrand() {
    return brand;
  }

  public double getDeliveryTp() {
    return deliveryTp;
  }

  public int getDeliveryUnit() {
    return deliveryUnit;
  }

  public double getDeliveryValue() {
    return deliveryValue;
  }

  public double getOrderTp() {
    return orderTp;
  }

  public int getOrderUnit() {
    return orderUnit;
  }

  public double getOrderValue() {
    return orderValue;
  }

  public void setBrand(BrandDto brand) {
    this.brand = brand;
  }

  public void setDeliveryTp(double deliveryTp) {
    this.deliveryTp = deliveryTp;
  }

  public void setDeliveryUnit(int deliveryUnit) {
    this.deliveryUnit = deliveryUnit;
  }

  public void setDeliveryValue(double deliveryValue) {
    this.deliveryValue = deliveryValue;
  }

  public void setOrderTp(double orderTp) {
    this.orderTp = orderTp;
  }

  public void setOrderUnit(int orderUnit) {
    this.orderUnit = orderUnit;
  }

  public void setOrderValue(double orderValue) {
    this.orderValue = orderValue;
  }

  /**
   * The brand is identified by a boxed id, which stays null when "id" is absent, unlike the
   * primitive counters outside.
   */
  public static class BrandDto {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    public Long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
