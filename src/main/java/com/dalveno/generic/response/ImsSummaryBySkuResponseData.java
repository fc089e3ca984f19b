package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS summary by sku response data
 *
 */
public class ImsSummaryBySkuResponseData {
	/**
	 * Null, not empty, when "content" is missing; the getter hands back this same list without
	 * copying it.
	 */
	@SerializedName("content")
	private List<ImsSummaryBySkuDto> content;

	/**
	 * @return the content
	 */
	public List<ImsSummaryBySkuDto> getContent() {
		return content;
	}

	/**
	 * Setter method for content
	 * 
	 * @param content the content to set
	 */
	public void setContent(List<ImsSummaryBySkuDto> content) {
		this.content = content;
	}

}
