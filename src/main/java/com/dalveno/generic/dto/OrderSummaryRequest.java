/*
 * Names the market, month and year that an order summary is requested for. Boxed types let each
 * value stay null when the key is absent, with no range checks on month.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class OrderSummaryRequest {

	@SerializedName("marketId")
	private Long marketId;

	@SerializedName("month")
	private Integer month;

	@SerializedName("year")
	private Integer year;

	public Long getMarketId() {
		return marketId;
	}

	public Integer getMonth() {
		return month;
	}

	public Integer getYear() {
		return year;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setYear(Integer year) {
		this.year = year;
	}
}
