/*
 * BaseResponse subclass mapping the capital "Data" key to a ProductAndSerialListResponseData that
 * holds the product and serial list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductAndSerialListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductAndSerialListResponseData data;

	public ProductAndSerialListResponseData getData() {
		return data;
	}

	public void setData(ProductAndSerialListResponseData data) {
		this.data = data;
	}
	
	
}
