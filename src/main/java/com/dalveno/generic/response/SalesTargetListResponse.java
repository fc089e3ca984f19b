/*
 * Gson reads the "Data" key into SalesTargetListResponseData, whose "content" array holds the
 * SalesTargetDTO entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class SalesTargetListResponse extends BaseResponse {
	@SerializedName("Data")
	private SalesTargetListResponseData data;

	public SalesTargetListResponseData getData() {
		return data;
	}

	public void setData(SalesTargetListResponseData data) {
		this.data = data;
	}

}
