/*
 * Holds a BaseResponse reply whose capitalized "Data" key Gson parses into
 * MarketFenroBexAchievedAmountOfMonthResponseData. The key is matched case-sensitively, so "data"
 * would leave the field null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market secondary order achieved amount of month response
 *
 */
public class MarketFenroBexAchievedAmountOfMonthResponse extends BaseResponse {

	@SerializedName("Data")
	private MarketFenroBexAchievedAmountOfMonthResponseData data;

	public MarketFenroBexAchievedAmountOfMonthResponseData getData() {
		return data;
	}

	public void setData(MarketFenroBexAchievedAmountOfMonthResponseData data) {
		this.data = data;
	}
}
