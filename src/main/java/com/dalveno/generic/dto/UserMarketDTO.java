/*
 * Links one user, held as an AuditorDTO, to one market, mapped under the keys User and Market by
 * Gson on the fields and by Jackson on the getters. No property order is given, so Jackson's
 * default ordering applies; null parts are left out and unknown keys ignored.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Data Transfer Object class for user and market related data
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserMarketDTO extends ApproveDTO {
	@SerializedName("User")
	private AuditorDTO mUser;
	@SerializedName("Market")
	private MarketDTO mMarket;

	@JsonProperty("User")
	public AuditorDTO getUser() {
		return mUser;
	}

	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	public UserMarketDTO setUser(AuditorDTO mUser) {
		this.mUser = mUser;
		return this;
	}

	public UserMarketDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

}
