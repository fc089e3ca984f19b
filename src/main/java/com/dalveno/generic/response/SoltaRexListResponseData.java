/*
 * Payload whose "content" array Gson maps to SoltaRexDto items. Unlike the fridge list payloads,
 * it does not extend BaseMicroServiceListResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.SoltaRexDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response data for {@link SoltaRexListResponse}
 * 
 *
 */
public class SoltaRexListResponseData {
	@SerializedName("content")
	private List<SoltaRexDto> content;

	public List<SoltaRexDto> getContent() {
		return content;
	}

	public void setContent(List<SoltaRexDto> content) {
		this.content = content;
	}
}
