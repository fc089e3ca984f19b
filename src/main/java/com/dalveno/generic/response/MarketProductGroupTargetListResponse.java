package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Market product group target list response
 *
 */
public class MarketProductGroupTargetListResponse extends BaseResponse {

	/**
	 * Capital "Data" key for BaseResponse payloads; Gson matches names exactly, so case matters
	 * here.
	 */
	@SerializedName("Data")
	private MarketProductGroupTargetListResponseData data;

	/**
	 * @return the data
	 */
	public MarketProductGroupTargetListResponseData getData() {
		return data;
	}

	/**
	 * Setter for data properties
	 *
	 * @param data Sets {@link #data}
	 */
	public void setData(MarketProductGroupTargetListResponseData data) {
		this.data = data;
	}

}
