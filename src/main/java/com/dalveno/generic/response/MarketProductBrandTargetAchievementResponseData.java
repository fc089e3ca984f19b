/*
 * Keeps MarketProductBrandTargetAchievementDTO entries read from the "content" array of a brand
 * target achievement reply. The list is null when the key is missing and empty when the array is
 * empty.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductBrandTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market product brand target achievement response data
 *
 */
public class MarketProductBrandTargetAchievementResponseData {
	@SerializedName("content")
	private List<MarketProductBrandTargetAchievementDTO> content;

	public List<MarketProductBrandTargetAchievementDTO> getContent() {
		return content;
	}

	public void setContent(List<MarketProductBrandTargetAchievementDTO> content) {
		this.content = content;
	}

}
