/*
 * Holds the payment category list reply; Gson reads PaymentCategoryListResponseData from the
 * capitalised "Data" key beside the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class PaymentCategoryListResponse extends BaseResponse {
	@SerializedName("Data")
	private PaymentCategoryListResponseData data;

	public PaymentCategoryListResponseData getData() {
		return data;
	}

	public void setData(PaymentCategoryListResponseData data) {
		this.data = data;
	}

}
