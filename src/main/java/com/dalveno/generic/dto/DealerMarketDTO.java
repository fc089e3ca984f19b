/*
 * Pairs a market with a dealer as one entry of DealerDTO's DealerMarketList. It extends
 * BaseEntityDTO with a single nested MarketDTO under the Market key, which Jackson omits when it
 * is null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Dealer", "Market", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
		"UpdatedBy", "LastTimestamp" })
public class DealerMarketDTO extends BaseEntityDTO {

	@SerializedName("Market")
	private MarketDTO mMarket;

	public MarketDTO getMarket() {
		return mMarket;
	}

	public void setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
	}

}
