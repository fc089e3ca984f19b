/*
 * Holds ProjectTypeDto items from the "content" array. The getter returns the stored reference, or
 * null when the key was absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectTypeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteTypeListResponseData {
	@SerializedName("content")
	private List<ProjectTypeDto> content;

	public List<ProjectTypeDto> getContent() {
		return content;
	}

	public void setContent(List<ProjectTypeDto> content) {
		this.content = content;
	}
}
