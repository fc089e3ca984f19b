/*
 * Envelope extending BaseResponse whose payload, ExpensePurposeListResponseData, sits under
 * "Data". Gson finds it through the field and Jackson through the getter.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpensePurposeListResponse extends BaseResponse{
	@SerializedName("Data")
	private ExpensePurposeListResponseData mData;

	/**
	 * Without this, Jackson would take the name "data" from getData and miss the capitalised key.
	 */
	@JsonProperty("Data")
	public ExpensePurposeListResponseData getData() {
		return mData;
	}

	public void setData(ExpensePurposeListResponseData mData) {
		this.mData = mData;
	}
}
