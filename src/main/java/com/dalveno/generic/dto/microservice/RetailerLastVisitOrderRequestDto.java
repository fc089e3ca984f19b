/*
 * Request parameters naming a guid and a market id. Both are nullable and neither is checked here.
 */
package com.dalveno.generic.dto.microservice;

public class RetailerLastVisitOrderRequestDto {
	private String guid;
	private Long marketId;

	public String getGuid() {
		return guid;
	}

	public Long getMarketId() {
		return marketId;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}
}
