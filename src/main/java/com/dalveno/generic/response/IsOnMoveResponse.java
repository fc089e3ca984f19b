/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into IsOnMoveResponseData,
 * which carries the on-move flag.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Is on move response
 *
 */
public class IsOnMoveResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private IsOnMoveResponseData data;

	public IsOnMoveResponseData getData() {
		return data;
	}

	public void setData(IsOnMoveResponseData data) {
		this.data = data;
	}
}
