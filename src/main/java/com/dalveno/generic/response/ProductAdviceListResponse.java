/*
 * BaseResponse subclass whose capital "Data" key Gson deserializes into a
 * ProductAdviceListResponseData payload object.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductAdviceListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductAdviceListResponseData data;

	public ProductAdviceListResponseData getData() {
		return data;
	}

	public void setData(ProductAdviceListResponseData data) {
		this.data = data;
	}

}
