/*
 * Holds the movement list reply, extending BaseMicroServiceResponse, with the page payload read by
 * Gson from the lowercase "data" key.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MovementListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private MovementListResponseData data;

	public MovementListResponseData getData() {
		return data;
	}

	public void setData(MovementListResponseData data) {
		this.data = data;
	}
}
