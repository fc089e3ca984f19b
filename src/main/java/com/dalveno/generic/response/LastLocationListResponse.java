/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * LastLocationListResponseData, reached through getData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Last location list
 *
 */
public class LastLocationListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private LastLocationListResponseData data;

	public LastLocationListResponseData getData() {
		return data;
	}

	public void setData(LastLocationListResponseData data) {
		this.data = data;
	}
}
