/*
 * Holds a BaseResponse reply whose capitalized "Data" key Gson parses into
 * MarketSalesCollectionPerformanceListResponseData. The value can be read through the field
 * directly or through getData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market sales collection performance list response
 *
 */
public class MarketSalesCollectionPerformanceListResponse extends BaseResponse {
	@SerializedName("Data")
	public MarketSalesCollectionPerformanceListResponseData data;

	public MarketSalesCollectionPerformanceListResponseData getData() {
		return data;
	}

	public void setData(MarketSalesCollectionPerformanceListResponseData data) {
		this.data = data;
	}

}
