/*
 * Wraps the ordered product summary rows; Gson fills content from the "content" key and leaves it
 * null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderProductSummaryListResponseData {
	@SerializedName("content")
	private List<OrderedProductSummaryDTO> content;

	public List<OrderedProductSummaryDTO> getContent() {
		return content;
	}

	public void setContent(List<OrderedProductSummaryDTO> content) {
		this.content = content;
	}
	
}
