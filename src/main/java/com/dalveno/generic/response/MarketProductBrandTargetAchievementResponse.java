/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * MarketProductBrandTargetAchievementResponseData. Callers reach that object through getData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market product brand target achievement response
 *
 */
public class MarketProductBrandTargetAchievementResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private MarketProductBrandTargetAchievementResponseData data;

	public MarketProductBrandTargetAchievementResponseData getData() {
		return data;
	}

	public void setData(MarketProductBrandTargetAchievementResponseData data) {
		this.data = data;
	}

}
