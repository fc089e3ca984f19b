/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * IncomeListResponseData, which carries the income entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Income list response
 *
 */
public class IncomeListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private IncomeListResponseData data;

	public IncomeListResponseData getData() {
		return data;
	}

	public void setData(IncomeListResponseData data) {
		this.data = data;
	}

}
