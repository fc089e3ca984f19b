/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * ImsSummaryResponseData, which carries the summary entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * IMS summary response
 *
 */
public class ImsSummaryResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ImsSummaryResponseData data;

	public ImsSummaryResponseData getData() {
		return data;
	}

	public void setData(ImsSummaryResponseData data) {
		this.data = data;
	}

}
