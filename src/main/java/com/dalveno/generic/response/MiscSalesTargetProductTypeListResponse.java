/*
 * Holds the reply for the product-type sales target list; Gson fills data from the capitalised
 * "Data" key, beside the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MiscSalesTargetProductTypeListResponse extends BaseResponse {
	@SerializedName("Data")
	private MiscSalesTargetProductTypeListResponseData data;

	public MiscSalesTargetProductTypeListResponseData getData() {
		return data;
	}

	public void setData(MiscSalesTargetProductTypeListResponseData data) {
		this.data = data;
	}
	
}
