/*
 * Request body, written by Gson under the camelCase keys shown, that selects a market, a list of
 * solnoTo ids, a month and year, and a report. month and year are primitive ints, so they hold 0
 * until they are set. The boxed ids and the list may stay null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketProductBrandTargetAchievementRequest {
	
	@SerializedName("marketId")
	private Long marketId;
	
	@SerializedName("solnoToIds")
	private List<Long> solnoToIds;
	
	@SerializedName("month")
	private int month;
	
	@SerializedName("reportId")
	private Long reportId;
	
	@SerializedName("year")
	private int year;

	public Long getMarketId() {
		return marketId;
	}

	public List<Long> getSolnoToIds() {
		return solnoToIds;
	}

	public int getMonth() {
		return month;
	}

	public Long getReportId() {
		return reportId;
	}

	public int getYear() {
		return year;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setSolnoToIds(List<Long> solnoToIds) {
		this.solnoToIds = solnoToIds;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
