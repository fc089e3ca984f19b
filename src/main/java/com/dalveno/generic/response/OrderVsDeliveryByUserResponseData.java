/*
 * Wraps the per-user order-versus-delivery rows; Gson fills content from the "content" key and
 * leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderVsDeliveryByUserResponseData {
	@SerializedName("content")
	private List<OrderVsDeliveryByUserDto> content;

	public List<OrderVsDeliveryByUserDto> getContent() {
		return content;
	}

	public void setContent(List<OrderVsDeliveryByUserDto> content) {
		this.content = content;
	}
	

}
