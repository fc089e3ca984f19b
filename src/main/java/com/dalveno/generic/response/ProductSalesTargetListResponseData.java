/*
 * Holds the "content" array of the sales target payload as a list of ProductSalesTargetDTO; the
 * list is null when Gson finds no such key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductSalesTargetListResponseData {

	@SerializedName("content")
	private List<ProductSalesTargetDTO> content;

	public List<ProductSalesTargetDTO> getContent() {
		return content;
	}

	public void setContent(List<ProductSalesTargetDTO> content) {
		this.content = content;
	}
	
	
}
