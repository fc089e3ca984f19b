/*
 * Microservice response whose lowercase "data" key Gson maps into a ProductBrandListResponseData
 * holding the brand list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductBrandListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ProductBrandListResponseData data;

	public ProductBrandListResponseData getData() {
		return data;
	}

	public void setData(ProductBrandListResponseData data) {
		this.data = data;
	}

	
}
