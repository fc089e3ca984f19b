/*
 * Holds the "content" array of the consultant payload as a list of ProjectConsultantDto, read from
 * inside the lowercase "data" object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectConsultantDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProjectConsultantListResponseData {

	@SerializedName("content")
	private List<ProjectConsultantDto> content;

	public List<ProjectConsultantDto> getContent() {
		return content;
	}

	public void setContent(List<ProjectConsultantDto> content) {
		this.content = content;
	}
}
