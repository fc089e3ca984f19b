/*
 * Microservice response whose lowercase "data" key Gson maps into a ProductGroupListResponseData
 * holding the product group list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductGroupListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ProductGroupListResponseData data;

	public ProductGroupListResponseData getData() {
		return data;
	}

	public void setData(ProductGroupListResponseData data) {
		this.data = data;
	}

}
