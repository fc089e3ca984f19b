/*
 * Wraps the per-brand order-versus-delivery rows; Gson fills content from the "content" key and
 * leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderVsDeliveryByBrandResponseData {
	@SerializedName("content")
	private List<OrderVsDeliveryByBrandDto> content;

	public List<OrderVsDeliveryByBrandDto> getContent() {
		return content;
	}

	public void setContent(List<OrderVsDeliveryByBrandDto> content) {
		this.content = content;
	}
	

}
