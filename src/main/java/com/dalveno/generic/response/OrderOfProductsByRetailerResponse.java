/*
 * Holds the retailer's per-product order reply; Gson reads the list wrapper from the lowercase
 * "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderOfProductsByRetailerResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private OrderOfProductsByRetailerResponseData data;

	public OrderOfProductsByRetailerResponseData getData() {
		return data;
	}

	public void setData(OrderOfProductsByRetailerResponseData data) {
		this.data = data;
	}

	
}
