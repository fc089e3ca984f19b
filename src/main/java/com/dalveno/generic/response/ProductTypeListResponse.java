/*
 * Microservice response whose lowercase "data" key Gson maps into a ProductTypeListResponseData
 * holding the product type list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductTypeListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ProductTypeListResponseData data;

	public ProductTypeListResponseData getData() {
		return data;
	}

	public void setData(ProductTypeListResponseData data) {
		this.data = data;
	}
	
	
}
