/*
 * Holds a BaseResponse reply whose capitalized "Data" key Gson parses into
 * InvoiceTotalOfDayResponseData. The key must match that case exactly.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice total for the day response
 *
 */
public class InvoiceTotalOfDayResponse extends BaseResponse {

	@SerializedName("Data")
	private InvoiceTotalOfDayResponseData data;

	public InvoiceTotalOfDayResponseData getData() {
		return data;
	}

	public void setData(InvoiceTotalOfDayResponseData data) {
		this.data = data;
	}
}
