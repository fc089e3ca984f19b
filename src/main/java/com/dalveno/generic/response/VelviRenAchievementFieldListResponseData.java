/*
 * Keeps TargetAchievementFieldDto entries read from the "content" array inside the reply's "data"
 * object. The list stays null when the key is missing and empty when the array is empty.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market target achievement field list response data
 *
 */
public class VelviRenAchievementFieldListResponseData {

	@SerializedName("content")
	private List<TargetAchievementFieldDto> content;

	public List<TargetAchievementFieldDto> getContent() {
		return content;
	}

	public void setContent(List<TargetAchievementFieldDto> content) {
		this.content = content;
	}

}
