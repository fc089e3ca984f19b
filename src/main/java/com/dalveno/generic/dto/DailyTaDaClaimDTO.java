/*
 * Carries one user's daily TA and DA claim for a market and date as JSON, extending ForwardDTO.
 * Gson reads and writes the SerializedName keys on the fields. Jackson writes the same keys
 * through the JsonProperty getters and skips any null value because of NON_NULL. Each setter
 * returns this, so a claim can be built in one chained expression.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DailyTaDaClaimDTO extends ForwardDTO {

	// ClaimDate is a plain String, so it keeps whatever date format the sender used; nothing here
	// parses or checks it.
	@SerializedName("ClaimDate")
	private String mClaimDate;

	@SerializedName("DA")
	private Double mDA;

	@SerializedName("Market")
	private MarketDTO mMarket;

	@SerializedName("TA")
	private Double mTA;

	@SerializedName("User")
	private UserDTO mUser;

	@JsonProperty("ClaimDate")
	public String getClaimDate() {
		return mClaimDate;
	}

	@JsonProperty("DA")
	public Double getDA() {
		return mDA;
	}

	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	@JsonProperty("TA")
	public Double getTA() {
		return mTA;
	}

	@JsonProperty("User")
	public UserDTO getUser() {
		return mUser;
	}

	public DailyTaDaClaimDTO setClaimDate(String mClaimDate) {
		this.mClaimDate = mClaimDate;
		return this;
	}

	public DailyTaDaClaimDTO setDA(Double mDA) {
		this.mDA = mDA;
		return this;
	}

	public DailyTaDaClaimDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

	public DailyTaDaClaimDTO setTA(Double mTA) {
		this.mTA = mTA;
		return this;
	}

	public DailyTaDaClaimDTO setUser(UserDTO mUser) {
		this.mUser = mUser;
		return this;
	}
}
