/*
 * BaseResponse subclass mapping the capital "Data" key to a ProductDetailsResponseData, which
 * wraps a single product rather than a list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductDetailsResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductDetailsResponseData data;

	public ProductDetailsResponseData getData() {
		return data;
	}

	public void setData(ProductDetailsResponseData data) {
		this.data = data;
	}

}
