/*
 * Holds the order summary reply; Gson reads the list wrapper from the lowercase "data" key of a
 * BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderSummaryResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private OrderSummaryResponseData data;

	public OrderSummaryResponseData getData() {
		return data;
	}

	public void setData(OrderSummaryResponseData data) {
		this.data = data;
	}

}
