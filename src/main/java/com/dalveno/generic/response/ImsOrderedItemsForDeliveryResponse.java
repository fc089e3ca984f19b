/*
 * Holds a microservice reply whose lowercase "data" key Gson reads into one
 * OrderedItemsForDeliveryInfoDto object, not a list. Callers reach that object through getData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;
import com.google.gson.annotations.SerializedName;

/**
 * Ordered items for delivery response
 *
 */
public class ImsOrderedItemsForDeliveryResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private OrderedItemsForDeliveryInfoDto data;

	public OrderedItemsForDeliveryInfoDto getData() {
		return data;
	}

	public void setData(OrderedItemsForDeliveryInfoDto data) {
		this.data = data;
	}

}
