package com.dalveno.generic.response;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Misc sales target list response data
 *
 */
public class MiscSalesTargetListResponseData {

	/**
	 * Null if "content" is absent; both accessors share this reference, so outside edits change
	 * the response.
	 */
	@SerializedName("content")
	private List<MiscSalesTargetAchievementDTO> content;

	/**
	 * @return the content
	 */
	public List<MiscSalesTargetAchievementDTO> getContent() {
		return content;
	}

	/**
	 * Setter for content properties
	 *
	 * @param content Sets {@link #content}
	 */
	public void setContent(List<MiscSalesTargetAchievementDTO> content) {
		this.content = content;
	}

}
