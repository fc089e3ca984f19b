package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS summary by category response data
 *
 */
public class ImsSummaryByCategoryResponseData {
	/**
	 * Null, not empty, when "content" is missing from the payload; the getter returns this same
	 * list unguarded.
	 */
	@SerializedName("content")
	private List<ImsSummaryByCategoryDto> content;

	/**
	 * @return the content
	 */
	public List<ImsSummaryByCategoryDto> getContent() {
		return content;
	}

	/**
	 * Setter method for content
	 * 
	 * @param content the content to set
	 */
	public void setContent(List<ImsSummaryByCategoryDto> content) {
		this.content = content;
	}

}
