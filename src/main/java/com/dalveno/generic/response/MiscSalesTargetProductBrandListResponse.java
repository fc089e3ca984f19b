/*
 * Holds the reply for the brand-level sales target list; Gson fills data from the capitalised
 * "Data" key, on top of the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MiscSalesTargetProductBrandListResponse extends BaseResponse {
	@SerializedName("Data")
	private MiscSalesTargetProductBrandListResponseData data;

	public MiscSalesTargetProductBrandListResponseData getData() {
		return data;
	}

	public void setData(MiscSalesTargetProductBrandListResponseData data) {
		this.data = data;
	}


}
