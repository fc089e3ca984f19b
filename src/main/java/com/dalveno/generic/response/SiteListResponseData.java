/*
 * Extends BaseMicroServiceListResponseData, so the inherited fields are read from the same object
 * as "content", whose items are MyProjectListDto. A missing "content" leaves the list null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProjectListDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteListResponseData extends BaseMicroServiceListResponseData {
	@SerializedName("content")
	private List<MyProjectListDto> content;

	public List<MyProjectListDto> getContent() {
		return content;
	}

	public void setContent(List<MyProjectListDto> content) {
		this.content = content;
	}
}
