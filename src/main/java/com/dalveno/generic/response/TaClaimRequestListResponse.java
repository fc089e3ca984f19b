/*
 * Gson maps the lowercase "data" key onto TaClaimRequestListResponseData, the body of this
 * BaseMicroServiceResponse envelope.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class TaClaimRequestListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TaClaimRequestListResponseData data;

	public TaClaimRequestListResponseData getData() {
		return data;
	}

	public void setData(TaClaimRequestListResponseData data) {
		this.data = data;
	}

}
