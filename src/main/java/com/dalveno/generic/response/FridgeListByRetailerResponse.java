package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response object to hold the fridge list of a retailer
 * 
 *
 */
public class FridgeListByRetailerResponse extends BaseMicroServiceResponse {

	/**
	 * The lowercase "data" key holds the list wrapper; a missing key leaves data null.
	 */
	@SerializedName("data")
	private FridgeListByRetailerResponseData data;

	public FridgeListByRetailerResponseData getData() {
		return data;
	}

	public void setData(FridgeListByRetailerResponseData data) {
		this.data = data;
	}

}
