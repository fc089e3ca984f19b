/*
 * Microservice response whose lowercase "data" key Gson maps into a
 * PjpDateWiseZaltaRoDetailsResponseData; keys are case-sensitive, so "Data" would not match.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PjpDateWiseZaltaRoDetailsResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private PjpDateWiseZaltaRoDetailsResponseData data;

	public PjpDateWiseZaltaRoDetailsResponseData getData() {
		return data;
	}

	public void setData(PjpDateWiseZaltaRoDetailsResponseData data) {
		this.data = data;
	}
	
}
