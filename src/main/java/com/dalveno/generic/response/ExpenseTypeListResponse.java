/*
 * Envelope extending BaseResponse that maps the capitalised "Data" key to
 * ExpenseTypeListResponseData. Gson uses the field and Jackson uses the getter.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseTypeListResponse extends BaseResponse{
	@SerializedName("Data")
	private ExpenseTypeListResponseData mData;

	/**
	 * Without this, Jackson would use "data", taken from the getter name.
	 */
	@JsonProperty("Data")
	public ExpenseTypeListResponseData getData() {
		return mData;
	}

	public void setData(ExpenseTypeListResponseData mData) {
		this.mData = mData;
	}
}
