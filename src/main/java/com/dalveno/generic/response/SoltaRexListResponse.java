/*
 * Envelope extending BaseMicroServiceResponse whose lower-case "data" key Gson reads into
 * SoltaRexListResponseData, which holds the SoltaRexDto list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response object for the distributor type list
 * 
 *
 */
public class SoltaRexListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private SoltaRexListResponseData data;

	public SoltaRexListResponseData getData() {
		return data;
	}

	public void setData(SoltaRexListResponseData data) {
		this.data = data;
	}

}
