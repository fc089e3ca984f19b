/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * SolnoToListResponseData, reached through getData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market level list response
 *
 *
 */
public class SolnoToListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private SolnoToListResponseData data;

	public SolnoToListResponseData getData() {
		return data;
	}

	public void setData(SolnoToListResponseData data) {
		this.data = data;
	}

}
