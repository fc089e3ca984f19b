/*
 * Holds one product's order totals: amount, count, volume and unit, plus a nested product
 * reference with code, id and name. Amount and volume are stored exactly as set, but their getters
 * round to two decimal places, so rounding happens only when the value is read.
 */
package com.dalveno.generic.dto.microservice;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RetailerOrderByProductDto {

	private double orderAmount;
	/**
	 * The count and the unit are primitives, so an unset value reads 0, never null.
	 */
	private int orderCount;
	private double orderVolume;

	private ProductDto product;

	private int unit;

	/**
	 * BigDecimal.valueOf goes through Double.toString, so 2.675 becomes "2.675" and rounds HALF_UP
	 * to 2.68 rather than the 2.67 its binary expansion would give. NaN or infinity makes valueOf
	 * throw NumberFormatException.
	 */
	private double roundToTwoDecimalPlaces(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public double getOrderAmount() {
		// A set value of 10.005 reads back as 10.01, while the field still holds 10.005.
		return roundToTwoDecimalPlaces(orderAmount);
	}

	public int getOrderCount() {
		return orderCount;
	}

	public double getOrderVolume() {
		return roundToTwoDecimalPlaces(orderVolume);
	}

	public ProductDto getProduct() {
		return product;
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

	public void setProduct(ProductDto product) {
		this.product = product;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	/**
	 * Its id is a primitive long, so a missing id reads 0.
	 */
	public static class ProductDto {

		private String code;
		private long id;
		private String name;

		public String getCode() {
			return code;
		}

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

}
