/*
 * Wraps the order summary rows; Gson fills content from the "content" key and leaves it null when
 * that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderSummaryResponseData {
	@SerializedName("content")
	private List<OrderSummaryDTO> content;

	public List<OrderSummaryDTO> getContent() {
		return content;
	}

	public void setContent(List<OrderSummaryDTO> content) {
		this.content = content;
	}
	

}
