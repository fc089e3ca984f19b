/*
 * Holds the order-versus-delivery by brand reply; Gson reads the list wrapper from the lowercase
 * "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryByBrandResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private OrderVsDeliveryByBrandResponseData data;

	public OrderVsDeliveryByBrandResponseData getData() {
		return data;
	}

	public void setData(OrderVsDeliveryByBrandResponseData data) {
		this.data = data;
	}

	
}
