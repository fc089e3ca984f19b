/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * MarketWiseTargetAchievementResponseData, which carries the report entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market wise target achievement
 *
 */
public class MarketWiseTargetAchievementResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private MarketWiseTargetAchievementResponseData data;

	public MarketWiseTargetAchievementResponseData getData() {
		return data;
	}

	public void setData(MarketWiseTargetAchievementResponseData data) {
		this.data = data;
	}
}
