/*
 * Maps the "Data" key of a BaseResponse envelope onto a wrapper that holds the ReturnReasonDTO
 * list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ReturnReasonListResponse extends BaseResponse {
	@SerializedName("Data")
	private ReturnReasonListResponseData data;

	public ReturnReasonListResponseData getData() {
		return data;
	}

	public void setData(ReturnReasonListResponseData data) {
		this.data = data;
	}
}
