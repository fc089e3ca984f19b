/*
 * Gson puts the reply's "data" object into an AlviRoListResponseData, which in turn holds the
 * "content" list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AlviRoListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private AlviRoListResponseData data;

	public AlviRoListResponseData getData() {
		return data;
	}

	public void setData(AlviRoListResponseData data) {
		this.data = data;
	}
}
