/*
 * Holds the "content" array of the product group payload as a list of ProductGroupDto, the type
 * nested inside MyProductListDto.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProductListDto.ProductGroupDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductGroupListResponseData {

	@SerializedName("content")
	private List<ProductGroupDto> content;

	public List<ProductGroupDto> getContent() {
		return content;
	}

	public void setContent(List<ProductGroupDto> content) {
		this.content = content;
	}
	
	
}
