/*
 * Wraps one market, Gson key "Market", as an entry of TrainingDTO's market target list.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class TrainingForMarketDTO extends BaseEntityDTO{
	@SerializedName("Market")
	private MarketDTO market;

	public MarketDTO getMarket() {
		return market;
	}

	public void setMarket(MarketDTO market) {
		this.market = market;
	}
	
}
