/*
 * Keeps MarketWiseTargetAchievementReportDto entries read from the "content" array inside the
 * microservice reply's "data" object. The list is null when the key is missing and empty when the
 * array is empty.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market wise target achievement data
 *
 */
public class MarketWiseTargetAchievementResponseData {

	@SerializedName("content")
	private List<MarketWiseTargetAchievementReportDto> content;

	public List<MarketWiseTargetAchievementReportDto> getContent() {
		return content;
	}

	public void setContent(List<MarketWiseTargetAchievementReportDto> content) {
		this.content = content;
	}

}
