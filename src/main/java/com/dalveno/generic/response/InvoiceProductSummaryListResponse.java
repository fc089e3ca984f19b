/*
 * Holds a reply that extends BaseResponse, whose payload sits under the capitalized key "Data".
 * Gson matches keys case-sensitively, so a lowercase "data" would not fill this field.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice product summary list response
 *
 *
 */
public class InvoiceProductSummaryListResponse extends BaseResponse {

	@SerializedName("Data")
	private InvoiceProductSummaryListResponseData data;

	public InvoiceProductSummaryListResponseData getData() {
		return data;
	}



	public void setData(InvoiceProductSummaryListResponseData data) {
		this.data = data;
	}
}
