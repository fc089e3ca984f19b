/*
 * Fridge list payload for FridgeListByRetailerResponse. It extends
 * BaseMicroServiceListResponseData, so any fields that base declares arrive beside the "content"
 * array, which Gson maps to FridgeDto items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data for {@link FridgeListByRetailerResponse}
 * 
 *
 */
public class FridgeListByRetailerResponseData extends BaseMicroServiceListResponseData {

	@SerializedName("content")
	private List<FridgeDto> content;

	public List<FridgeDto> getContent() {
		return content;
	}

	public void setContent(List<FridgeDto> content) {
		this.content = content;
	}
}
