/*
 * Holds the order-versus-delivery by SKU reply; Gson reads the list wrapper from the lowercase
 * "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryBySkuResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private OrderVsDeliveryBySkuResponseData data;

	public OrderVsDeliveryBySkuResponseData getData() {
		return data;
	}

	public void setData(OrderVsDeliveryBySkuResponseData data) {
		this.data = data;
	}

}
