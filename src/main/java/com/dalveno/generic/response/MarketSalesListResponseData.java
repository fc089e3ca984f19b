package com.dalveno.generic.response;

import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Market sales list response data
 *
 */
public class MarketSalesListResponseData {

	/**
	 * The element type comes from the targetAndAchievement package; the list is null, not empty,
	 * when "content" is missing.
	 */
	@SerializedName("content")
	private List<VelviRenDTO> content;

	/**
	 * @return the content
	 */
	public List<VelviRenDTO> getContent() {
		return content;
	}

	/**
	 * Setter for content properties
	 *
	 * @param content Sets {@link #content}
	 */
	public void setContent(List<VelviRenDTO> content) {
		this.content = content;
	}

}
