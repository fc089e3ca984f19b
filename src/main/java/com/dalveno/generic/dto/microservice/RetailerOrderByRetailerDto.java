/*
 * Holds one retailer's order totals: amount, count and volume, plus a nested retailer reference
 * with code, id and name. As in the per-product variant, amount and volume keep their raw values
 * and are rounded to two decimals HALF_UP only by their getters.
 */
package com.dalveno.generic.dto.microservice;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RetailerOrderByRetailerDto {
	private double orderAmount;
	/**
	 * A long here, unlike the int count kept per product; an unset count reads 0.
	 */
	private long orderCount;
	private double orderVolume;

	private CustomerDto retailer;

	/**
	 * Rounds the value's Double.toString form, so 1.005 reads as 1.01. NaN or infinity throws
	 * NumberFormatException.
	 */
	private double roundToTwoDecimalPlaces(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public double getOrderAmount() {
		return roundToTwoDecimalPlaces(orderAmount);
	}

	public long getOrderCount() {
		return orderCount;
	}

	public double getOrderVolume() {
		return roundToTwoDecimalPlaces(orderVolume);
	}

	public CustomerDto getRetailer() {
		return retailer;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderCount(long orderCount) {
		this.orderCount = orderCount;
	}

	public void setOrderVolume(double orderVolume) {
		this.orderVolume = orderVolume;
	}

	public void setRetailer(CustomerDto retailer) {
		this.retailer = retailer;
	}

	/**
	 * The id is primitive, so 0 stands for an id that was never set.
	 */
	public static class CustomerDto {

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
