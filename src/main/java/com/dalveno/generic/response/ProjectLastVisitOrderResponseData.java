/*
 * Holds the "content" array as a list of ProjectLastVisitOrderDto alongside what it inherits from
 * BaseMicroServiceListResponseData, the same base that ProductListResponseData extends.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectLastVisitOrderDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProjectLastVisitOrderResponseData extends BaseMicroServiceListResponseData {

	@SerializedName("content")
	private List<ProjectLastVisitOrderDto> content;

	public List<ProjectLastVisitOrderDto> getContent() {
		return content;
	}

	public void setContent(List<ProjectLastVisitOrderDto> content) {
		this.content = content;
	}
	
	
	
}
