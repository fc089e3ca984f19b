/*
 * Survey list payload of FridgeStockSurveyListResponse. Beside whatever
 * BaseMicroServiceListResponseData declares, Gson fills "content" with FridgeStockSurveyListDto
 * items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data for {@link FridgeStockSurveyListResponse}
 */
public class FridgeStockSurveyListResponseData extends BaseMicroServiceListResponseData {

	/**
	 * Null rather than empty when the key is absent from the JSON.
	 */
	@SerializedName("content")
	private List<FridgeStockSurveyListDto> content;

	public List<FridgeStockSurveyListDto> getContent() {
		return content;
	}

	public void setContent(List<FridgeStockSurveyListDto> content) {
		this.content = content;
	}

}
