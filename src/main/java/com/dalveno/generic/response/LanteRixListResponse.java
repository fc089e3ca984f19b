/*
 * Envelope extending BaseResponse whose "Data" key maps to LanteRixListResponseData. Gson uses the
 * field, Jackson uses the getter and skips unknown keys.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanteRixListResponse extends BaseResponse {

	@SerializedName("Data")
	private LanteRixListResponseData mData;

	/**
	 * Pins Jackson to "Data". The getter name alone gives "data", which would not match by
	 * default.
	 */
	@JsonProperty("Data")
	public LanteRixListResponseData getData() {
		return mData;
	}

	public void setData(LanteRixListResponseData mData) {
		this.mData = mData;
	}

}
