/*
 * Request parameters for a market-wise target report: month, year and a report id. Month and year
 * are ints that stay 0 when absent; reportId is a Long and can be null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class TotalMarketWiseTargetAchievementRequest {
	@SerializedName("month")
	private int month;
	@SerializedName("reportId")
	private Long reportId;
	@SerializedName("year")
	private int year;

	public int getMonth() {
		return month;
	}

	public Long getReportId() {
		return reportId;
	}

	public int getYear() {
		return year;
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
