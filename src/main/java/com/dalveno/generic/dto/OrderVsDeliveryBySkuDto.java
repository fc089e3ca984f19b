/*
 * Carries one product's order figures beside its delivery figures, read from or written to JSON by
 * Gson through the @SerializedName keys. The top level holds three order numbers and three
 * delivery numbers, and the nested ProductDto names the product they belong to. No method derives
 * one number from another.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryBySkuDto {

	/**
	 * These are primitive fields, so a key missing from the JSON leaves 0, and an absent figure
	 * looks the same as a real zero.
	 */
	@SerializedName("deliveryTp")
	private double deliveryTp;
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
	@SerializedName("product")
	private ProductDto product;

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

	public ProductDto getProduct() {
		return product;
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

	public void setProduct(ProductDto product) {
		this.product = product;
	}

	/**
	 * Its boxed id stays null when the JSON has no id, unlike the primitive totals above, which
	 * fall back to 0.
	 */
	public static class ProductDto {
		@SerializedName("code")
		private String code;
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
