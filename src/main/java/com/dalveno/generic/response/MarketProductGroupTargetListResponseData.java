package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductGroupTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Market product group target list response data
 *
 */
public class MarketProductGroupTargetListResponseData {

	/**
	 * Null rather than empty when the payload has no "content"; the accessors share the list
	 * reference without copying it.
	 */
	@SerializedName("content")
	private List<MarketProductGroupTargetAchievementDTO> content;

	/**
	 * @return the content
	 */
	public List<MarketProductGroupTargetAchievementDTO> getContent() {
		return content;
	}

	/**
	 * Setter for content properties
	 *
	 * @param content Sets {@link #content}
	 */
	public void setContent(List<MarketProductGroupTargetAchievementDTO> content) {
		this.content = content;
	}

}
