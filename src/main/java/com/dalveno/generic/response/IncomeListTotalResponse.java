/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * IncomeListTotalResponseData, which carries three income amounts.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Income total list response
 *
 */
public class IncomeListTotalResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private IncomeListTotalResponseData data;

	public IncomeListTotalResponseData getData() {
		return data;
	}

	public void setData(IncomeListTotalResponseData data) {
		this.data = data;
	}

}
