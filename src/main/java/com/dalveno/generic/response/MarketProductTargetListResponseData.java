package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Market product target list response data
 *
 */
public class MarketProductTargetListResponseData {

	/**
	 * Holds the dto package's MarketProductTargetAchievementDTO, not the microservice Dto of
	 * similar name; null without "content".
	 */
	@SerializedName("content")
	private List<MarketProductTargetAchievementDTO> content;

	/**
	 * @return the content
	 */
	public List<MarketProductTargetAchievementDTO> getContent() {
		return content;
	}

	/**
	 * Setter for content properties
	 *
	 * @param content Sets {@link #content}
	 */
	public void setContent(List<MarketProductTargetAchievementDTO> content) {
		this.content = content;
	}

}
