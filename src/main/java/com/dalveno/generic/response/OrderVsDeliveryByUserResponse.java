/*
 * Holds the order-versus-delivery by user reply; Gson reads the list wrapper from the lowercase
 * "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryByUserResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private OrderVsDeliveryByUserResponseData data;

	public OrderVsDeliveryByUserResponseData getData() {
		return data;
	}

	public void setData(OrderVsDeliveryByUserResponseData data) {
		this.data = data;
	}
	

}
