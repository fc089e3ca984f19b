/*
 * Holds the "content" array of the engagement payload as a list of EngagementDTO; Gson leaves it
 * null when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProjectEngagementListResponseData {

	@SerializedName("content")
	private List<EngagementDTO> content;

	public List<EngagementDTO> getContent() {
		return content;
	}

	public void setContent(List<EngagementDTO> content) {
		this.content = content;
	}
}
