package com.dalveno.generic.response;

import com.dalveno.generic.dto.VelviRenAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Market target list response data
 *
 */
public class VelviRenListResponseData {

	/**
	 * Stays null, not empty, when "content" is omitted; setContent stores the given list without
	 * copying.
	 */
	@SerializedName("content")
	private List<VelviRenAchievementDTO> content;

	/**
	 * @return the content
	 */
	public List<VelviRenAchievementDTO> getContent() {
		return content;
	}

	/**
	 * Setter for content properties
	 *
	 * @param content Sets {@link #content}
	 */
	public void setContent(List<VelviRenAchievementDTO> content) {
		this.content = content;
	}

}
