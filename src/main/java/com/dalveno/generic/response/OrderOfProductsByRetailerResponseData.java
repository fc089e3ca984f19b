/*
 * Lists order amounts per product for a retailer; Gson fills content from the "content" key inside
 * "data" and leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderOfProductsByRetailerResponseData {
	@SerializedName("content")
	private List<OrderAmountOfProductByRetailerDto> content;

	public List<OrderAmountOfProductByRetailerDto> getContent() {
		return content;
	}

	public void setContent(List<OrderAmountOfProductByRetailerDto> content) {
		this.content = content;
	}
	
}
