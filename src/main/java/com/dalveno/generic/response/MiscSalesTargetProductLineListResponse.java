/*
 * Holds the reply for the product-line sales target list; Gson fills data from the capitalised
 * "Data" key, beside the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MiscSalesTargetProductLineListResponse extends BaseResponse {
	@SerializedName("Data")
	private MiscSalesTargetProductLineListResponseData data;

	public MiscSalesTargetProductLineListResponseData getData() {
		return data;
	}

	public void setData(MiscSalesTargetProductLineListResponseData data) {
		this.data = data;
	}
	
}
