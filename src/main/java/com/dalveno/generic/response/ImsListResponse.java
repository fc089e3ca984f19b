/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into an ImsListResponseData
 * that carries the IMS list entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * IMS list response
 *
 */
public class ImsListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ImsListResponseData data;

	public ImsListResponseData getData() {
		return data;
	}

	public void setData(ImsListResponseData data) {
		this.data = data;
	}

}
