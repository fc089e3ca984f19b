/*
 * Wraps the lowercase "data" object of a BaseMicroServiceResponse envelope, which holds the
 * ProjectOwnerTypeDto list in SiteOwnerTypeListResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class SiteOwnerTypeListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private SiteOwnerTypeListResponseData data;

	public SiteOwnerTypeListResponseData getData() {
		return data;
	}

	public void setData(SiteOwnerTypeListResponseData data) {
		this.data = data;
	}
}
