/*
 * Holds a microservice reply whose "data" object Gson parses into ImsSummaryBySkuResponseData. The
 * ImsSummaryBySkuDto entries sit in that object's "content" array.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * IMS summary by sku response
 *
 */
public class ImsSummaryBySkuResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ImsSummaryBySkuResponseData data;

	public ImsSummaryBySkuResponseData getData() {
		return data;
	}

	public void setData(ImsSummaryBySkuResponseData data) {
		this.data = data;
	}

}
