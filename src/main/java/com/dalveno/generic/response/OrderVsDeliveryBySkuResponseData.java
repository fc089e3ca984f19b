/*
 * Wraps the per-SKU order-versus-delivery rows; Gson fills content from the "content" key and
 * leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderVsDeliveryBySkuResponseData {

	@SerializedName("content")
	private List<OrderVsDeliveryBySkuDto> content;

	public List<OrderVsDeliveryBySkuDto> getContent() {
		return content;
	}

	public void setContent(List<OrderVsDeliveryBySkuDto> content) {
		this.content = content;
	}
	

}
