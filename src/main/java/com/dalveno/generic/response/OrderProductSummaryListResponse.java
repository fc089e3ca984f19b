/*
 * Holds the ordered product summary reply; Gson reads the list wrapper from the capitalised "Data"
 * key beside the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderProductSummaryListResponse extends BaseResponse{
	@SerializedName("Data")
	private OrderProductSummaryListResponseData data;

	public OrderProductSummaryListResponseData getData() {
		return data;
	}

	public void setData(OrderProductSummaryListResponseData data) {
		this.data = data;
	}

}
