/*
 * Gson fills data from the lowercase "data" key of a BaseMicroServiceResponse envelope with a
 * SiteListResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class SiteListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private SiteListResponseData data;

	public SiteListResponseData getData() {
		return data;
	}

	public void setData(SiteListResponseData data) {
		this.data = data;
	}
}
