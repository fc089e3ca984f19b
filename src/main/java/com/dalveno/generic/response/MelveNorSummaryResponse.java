/*
 * Wraps a MelveNorSummaryResponseData read from the lowercase "data" key of a
 * BaseMicroServiceResponse envelope.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MelveNorSummaryResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private MelveNorSummaryResponseData data;

	public MelveNorSummaryResponseData getData() {
		return data;
	}

	public void setData(MelveNorSummaryResponseData data) {
		this.data = data;
	}

}
