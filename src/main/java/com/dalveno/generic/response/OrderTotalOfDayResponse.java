/*
 * Holds the day's order total reply; Gson reads the wrapper from the capitalised "Data" key beside
 * the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderTotalOfDayResponse extends BaseResponse {
	@SerializedName("Data")
	private OrderTotalOfDayResponseData data;

	public OrderTotalOfDayResponseData getData() {
		return data;
	}

	public void setData(OrderTotalOfDayResponseData data) {
		this.data = data;
	}
	

}
