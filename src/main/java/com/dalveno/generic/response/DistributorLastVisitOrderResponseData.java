/*
 * List payload of DistributorLastVisitOrderResponse. It extends BaseMicroServiceListResponseData,
 * so any fields that base declares come alongside the "content" array, which Gson maps to
 * DistributorLastVisitOrderDto items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorLastVisitOrderDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data {@link DistributorLastVisitOrderResponseData} for
 * {@link DistributorLastVisitOrderResponse}
 * 
 *
 */
public class DistributorLastVisitOrderResponseData extends BaseMicroServiceListResponseData {

	/**
	 * Stays null rather than empty when the key is missing.
	 */
	@SerializedName("content")
	private List<DistributorLastVisitOrderDto> content;

	public List<DistributorLastVisitOrderDto> getContent() {
		return content;
	}

	public void setContent(List<DistributorLastVisitOrderDto> content) {
		this.content = content;
	}
}
