/*
 * Envelope extending BaseMicroServiceResponse whose lower-case "data" key Gson reads into
 * FridgeStockSurveyListResponseData. Unlike the other envelopes here, it is also marked
 * Serializable.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response for the fridge stock survey list
 */
public class FridgeStockSurveyListResponse extends BaseMicroServiceResponse implements Serializable {

	@SerializedName("data")
	private FridgeStockSurveyListResponseData data;

	public FridgeStockSurveyListResponseData getData() {
		return data;
	}

	public void setData(FridgeStockSurveyListResponseData data) {
		this.data = data;
	}
}
