package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Market sales list response
 *
 */
public class MarketSalesListResponse extends BaseResponse {

	/**
	 * Capital "Data" key, as for the other BaseResponse subclasses; this stays null when the key
	 * is absent.
	 */
	@SerializedName("Data")
	private MarketSalesListResponseData data;

	/**
	 * @return the data
	 */
	public MarketSalesListResponseData getData() {
		return data;
	}

	/**
	 * Setter for data properties
	 *
	 * @param data Sets {@link #data}
	 */
	public void setData(MarketSalesListResponseData data) {
		this.data = data;
	}

}
