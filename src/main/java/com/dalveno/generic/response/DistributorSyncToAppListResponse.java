/*
 * Envelope extending BaseMicroServiceResponse, so its payload key is lower-case "data", unlike
 * "Data" in the BaseResponse envelopes. Gson fills it with DistributorSyncToAppListResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * @see DistributorSyncToAppListResponseData
 * 
 *
 */
public class DistributorSyncToAppListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private DistributorSyncToAppListResponseData data;

	public DistributorSyncToAppListResponseData getData() {
		return data;
	}

	public void setData(DistributorSyncToAppListResponseData data) {
		this.data = data;
	}
}
