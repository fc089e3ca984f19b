/*
 * Holds movement rows on top of BaseMicroServiceListResponseData; content has no @SerializedName,
 * so Gson's default naming matches the "content" key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MovementListDto;

import java.util.List;

public class MovementListResponseData extends BaseMicroServiceListResponseData {

	private List<MovementListDto> content;

	public List<MovementListDto> getContent() {
		return content;
	}

	public void setContent(List<MovementListDto> content) {
		this.content = content;
	}
	
}
