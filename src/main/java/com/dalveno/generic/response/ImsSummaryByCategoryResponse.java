/*
 * Holds a microservice reply whose "data" object Gson parses into
 * ImsSummaryByCategoryResponseData. The ImsSummaryByCategoryDto entries then come from that
 * object's "content" array.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * IMS summary by category response
 *
 */
public class ImsSummaryByCategoryResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ImsSummaryByCategoryResponseData data;

	public ImsSummaryByCategoryResponseData getData() {
		return data;
	}

	public void setData(ImsSummaryByCategoryResponseData data) {
		this.data = data;
	}

}
