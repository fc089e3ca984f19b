package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS summary by user response data
 *
 */
public class ImsSummaryByUserResponseData {
	/**
	 * Null, not empty, when "content" is missing; both accessors share this list reference without
	 * copying.
	 */
	@SerializedName("content")
	private List<ImsSummaryByUserDto> content;

	/**
	 * @return the content
	 */
	public List<ImsSummaryByUserDto> getContent() {
		return content;
	}

	/**
	 * Setter method for content
	 * 
	 * @param content the content to set
	 */
	public void setContent(List<ImsSummaryByUserDto> content) {
		this.content = content;
	}

}
