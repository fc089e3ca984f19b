/*
 * Holds the "content" array of the product type payload as ProductTypeDto items, a type nested in
 * MyProductListDto; the field is package-private.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProductListDto.ProductTypeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductTypeListResponseData {

	@SerializedName("content")
	List<ProductTypeDto> content;

	public List<ProductTypeDto> getContent() {
		return content;
	}

	public void setContent(List<ProductTypeDto> content) {
		this.content = content;
	}
	
	
}
