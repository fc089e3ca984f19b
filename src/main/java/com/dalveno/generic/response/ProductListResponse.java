/*
 * Microservice response whose lowercase "data" key Gson maps into a ProductListResponseData
 * through the mData field.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductListResponse extends BaseMicroServiceResponse  {
	
	@SerializedName("data")
	private ProductListResponseData mData;

	public ProductListResponseData getData() {
		return mData;
	}

	public void setData(ProductListResponseData mData) {
		this.mData = mData;
	}

}
