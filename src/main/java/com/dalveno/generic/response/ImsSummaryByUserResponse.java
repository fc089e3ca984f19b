/*
 * Holds a microservice reply whose "data" object Gson parses into ImsSummaryByUserResponseData.
 * The ImsSummaryByUserDto entries sit in that object's "content" array.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * IMS summary by user response
 *
 */
public class ImsSummaryByUserResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ImsSummaryByUserResponseData data;

	public ImsSummaryByUserResponseData getData() {
		return data;
	}

	public void setData(ImsSummaryByUserResponseData data) {
		this.data = data;
	}

}
