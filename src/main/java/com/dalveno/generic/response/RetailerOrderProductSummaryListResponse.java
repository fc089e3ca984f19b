/*
 * Extends BaseResponse and reads the capitalised "Data" key; Gson matches keys case-sensitively,
 * so a lowercase "data" leaves the field null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderProductSummaryListResponse extends BaseResponse {

	@SerializedName("Data")
	private RetailerOrderProductSummaryListResponseData data;

	public RetailerOrderProductSummaryListResponseData getData() {
		return data;
	}

	public void setData(RetailerOrderProductSummaryListResponseData data) {
		this.data = data;
	}
}
