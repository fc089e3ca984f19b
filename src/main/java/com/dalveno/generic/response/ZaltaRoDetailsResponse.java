/*
 * Maps the "Data" key for both libraries: Gson through the field's @SerializedName and Jackson
 * through the getter's @JsonProperty. Either library yields the same ZaltaRoDetailsResponseData,
 * and Jackson skips unknown keys.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZaltaRoDetailsResponse extends BaseResponse {
	@SerializedName("Data")
	private ZaltaRoDetailsResponseData mData;

	@JsonProperty("Data")
	public ZaltaRoDetailsResponseData getData() {
		return mData;
	}

	public void setData(ZaltaRoDetailsResponseData mData) {
		this.mData = mData;
	}

}
