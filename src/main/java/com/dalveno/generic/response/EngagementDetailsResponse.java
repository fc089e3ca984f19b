/*
 * Envelope extending BaseResponse whose "Data" key Gson fills into EngagementDetailsResponseData.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Lets Jackson skip JSON keys that have no matching property instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EngagementDetailsResponse extends BaseResponse {

	@SerializedName("Data")
	private EngagementDetailsResponseData data;

	public EngagementDetailsResponseData getData() {
		return data;
	}

	public void setData(EngagementDetailsResponseData data) {
		this.data = data;
	}

}
