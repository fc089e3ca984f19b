/*
 * Gson reads the lowercase "data" key into SiteTypeListResponseData, which holds the
 * ProjectTypeDto list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class SiteTypeListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private SiteTypeListResponseData data;

	public SiteTypeListResponseData getData() {
		return data;
	}

	public void setData(SiteTypeListResponseData data) {
		this.data = data;
	}
}
