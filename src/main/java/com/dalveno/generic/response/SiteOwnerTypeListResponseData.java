/*
 * Holds ProjectOwnerTypeDto entries from "content". This class has no base class, so Gson reads
 * only this array from the object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteOwnerTypeListResponseData {
	@SerializedName("content")
	private List<ProjectOwnerTypeDto> content;

	public List<ProjectOwnerTypeDto> getContent() {
		return content;
	}

	public void setContent(List<ProjectOwnerTypeDto> content) {
		this.content = content;
	}
}
