package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Market product target list response
 *
 */
public class MarketProductTargetListResponse extends BaseResponse {

	/**
	 * Capital "Data", matching BaseResponse; a payload with lowercase "data" leaves this field
	 * null.
	 */
	@SerializedName("Data")
	private MarketProductTargetListResponseData data;

	/**
	 * @return the data
	 */
	public MarketProductTargetListResponseData getData() {
		return data;
	}

	/**
	 * Setter for data properties
	 *
	 * @param data Sets {@link #data}
	 */
	public void setData(MarketProductTargetListResponseData data) {
		this.data = data;
	}

}
