/*
 * Keeps MarketProductTargetAchievementDto entries from the microservice package, read from a
 * "content" array. The list is null when the key is missing and empty when the array is empty.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market product target achievement response data
 *
 */
public class MarketProductTargetAchievementResponseData {
	@SerializedName("content")
	private List<MarketProductTargetAchievementDto> content;

	public List<MarketProductTargetAchievementDto> getContent() {
		return content;
	}

	public void setContent(List<MarketProductTargetAchievementDto> content) {
		this.content = content;
	}

}
