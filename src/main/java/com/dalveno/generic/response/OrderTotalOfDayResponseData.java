/*
 * Holds the day's order amount and count, read from the "Info" key rather than the "content" key
 * the list payloads use.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;
import com.google.gson.annotations.SerializedName;

public class OrderTotalOfDayResponseData {
	@SerializedName("Info")
	private OrderAmountAndCountDto dto;

	public OrderAmountAndCountDto getDto() {
		return dto;
	}

	public void setDto(OrderAmountAndCountDto dto) {
		this.dto = dto;
	}
	
}
