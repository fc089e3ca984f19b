/*
 * Envelope extending BaseResponse whose "Data" key maps to LanteRixDetailsResponseData. Gson uses
 * the field, Jackson uses the getter and skips unknown keys.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanteRixDetailsResponse extends BaseResponse{
	@SerializedName("Data")
	private LanteRixDetailsResponseData mData;

	/**
	 * Pins Jackson to "Data". The getter name alone gives "data", which would not match by
	 * default.
	 */
	@JsonProperty("Data")
	public LanteRixDetailsResponseData getData() {
		return mData;
	}

	public void setData(LanteRixDetailsResponseData mData) {
		this.mData = mData;
	}
}
