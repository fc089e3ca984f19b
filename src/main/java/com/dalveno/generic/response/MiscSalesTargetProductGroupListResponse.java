/*
 * Holds the reply for the product-group sales target list; Gson fills data from the capitalised
 * "Data" key, on top of the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MiscSalesTargetProductGroupListResponse extends BaseResponse {
	@SerializedName("Data")
	private MiscSalesTargetProductGroupListResponseData data;

	public MiscSalesTargetProductGroupListResponseData getData() {
		return data;
	}

	public void setData(MiscSalesTargetProductGroupListResponseData data) {
		this.data = data;
	}


}
