/*
 * Holds the "content" array of the product list payload as MyProductListDto items, alongside what
 * it inherits from BaseMicroServiceListResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProductListDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductListResponseData extends BaseMicroServiceListResponseData {
	
	
	@SerializedName("content")
	private List<MyProductListDto> mContent;

	public List<MyProductListDto> getContent() {
		return mContent;
	}

	public void setContent(List<MyProductListDto> mContent) {
		this.mContent = mContent;
	}
	
}
