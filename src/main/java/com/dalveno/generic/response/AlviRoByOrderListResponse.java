/*
 * Gson reads the "data" object of a microservice reply into AlviRoByOrderListResponseData, whose
 * "content" array holds the rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AlviRoByOrderListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private AlviRoByOrderListResponseData data;

	public AlviRoByOrderListResponseData getData() {
		return data;
	}

	public void setData(AlviRoByOrderListResponseData data) {
		this.data = data;
	}
}
