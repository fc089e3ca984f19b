package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.google.gson.annotations.SerializedName;

/**
 * Response model to hold data {@link FridgeStockSurveyDetailsDto} for an API
 * response
 */
public class FridgeStockSurveyDetailsResponse extends BaseMicroServiceResponse {

	/**
	 * The details object sits directly under "data"; there is no intermediate data class as for
	 * lists.
	 */
	@SerializedName("data")
	private FridgeStockSurveyDetailsDto data;

	public FridgeStockSurveyDetailsDto getData() {
		return data;
	}

	public void setData(FridgeStockSurveyDetailsDto data) {
		this.data = data;
	}
}
