/*
 * Gson-mapped KPI query filters: brand, market and solnoTo id lists, plus a from and to date range
 * as strings. Each field stays null when its key is absent.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserKpiRequestDto {
	/**
	 * The three id lists are null when absent, so the code here makes no distinction between "no
	 * filter" and an empty list.
	 */
	@SerializedName("brandIds")
	private List<Long> brandIds;

	/**
	 * Not parsed here, and nothing checks that fromDate is on or before toDate.
	 */
	@SerializedName("fromDate")
	private String fromDate;

	@SerializedName("marketIds")
	private List<Long> marketIds;

	@SerializedName("solnoToIds")
	private List<Long> solnoToIds;

	@SerializedName("toDate")
	private String toDate;

	public List<Long> getBrandIds() {
		return brandIds;
	}

	public String getFromDate() {
		return fromDate;
	}

	public List<Long> getMarketIds() {
		return marketIds;
	}

	public List<Long> getSolnoToIds() {
		return solnoToIds;
	}

	public String getToDate() {
		return toDate;
	}

	public void setBrandIds(List<Long> brandIds) {
		this.brandIds = brandIds;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}

	public void setSolnoToIds(List<Long> solnoToIds) {
		this.solnoToIds = solnoToIds;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
