/*
 * Holds the "content" array of the brand payload as a list of ProductBrandDto, read from inside
 * the lowercase "data" object of ProductBrandListResponse.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductBrandDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductBrandListResponseData {

	@SerializedName("content")
	private List<ProductBrandDto> content;

	public List<ProductBrandDto> getContent() {
		return content;
	}

	public void setContent(List<ProductBrandDto> content) {
		this.content = content;
	}
	
}
