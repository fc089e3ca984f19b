/*
 * Holds a BaseResponse reply whose capitalized "Data" key Gson parses into
 * MarketFenroBexTargetAmountOfMonthResponseData. The key is matched case-sensitively, so "data"
 * would leave the field null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market secondary order target amount of month response
 *
 */
public class MarketFenroBexTargetAmountOfMonthResponse extends BaseResponse {

	@SerializedName("Data")
	private MarketFenroBexTargetAmountOfMonthResponseData data;

	public MarketFenroBexTargetAmountOfMonthResponseData getData() {
		return data;
	}

	public void setData(MarketFenroBexTargetAmountOfMonthResponseData data) {
		this.data = data;
	}
}
