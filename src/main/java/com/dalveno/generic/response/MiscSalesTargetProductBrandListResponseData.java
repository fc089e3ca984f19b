/*
 * Wraps the achievement rows of the brand sales target reply; Gson fills content from the
 * "content" key and leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiscSalesTargetProductBrandListResponseData {
	@SerializedName("content")
	private List<MiscSalesTargetAchievementDTO> content;

	public List<MiscSalesTargetAchievementDTO> getContent() {
		return content;
	}

	public void setContent(List<MiscSalesTargetAchievementDTO> content) {
		this.content = content;
	}

}
