/*
 * Holds the ordered retailer count reply; Gson reads OrderedRetailerCountResponseData from the
 * capitalised "Data" key beside the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderedRetailerCountResponse extends BaseResponse {
	@SerializedName("Data")
	private OrderedRetailerCountResponseData data;

	public OrderedRetailerCountResponseData getData() {
		return data;
	}

	public void setData(OrderedRetailerCountResponseData data) {
		this.data = data;
	}
}
