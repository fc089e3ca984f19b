/*
 * Request that sets one date's route plan to a list of market ids. The date is an unparsed string,
 * and the list is stored and returned by reference, possibly null.
 */
package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UpdateRoutePlanForOneDateRequestDto {
	private String date;
	private List<Long> marketIds;
	public String getDate() {
		return date;
	}
	public List<Long> getMarketIds() {
		return marketIds;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}
}
