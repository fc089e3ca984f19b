/*
 * Gson reads the "Data" key of this BaseResponse envelope into
 * RetailerToDealerOrderListResponseData, which carries the order list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerOrderListResponse extends BaseResponse {
	@SerializedName("Data")
	private RetailerToDealerOrderListResponseData data;

	public RetailerToDealerOrderListResponseData getData() {
		return data;
	}

	public void setData(RetailerToDealerOrderListResponseData data) {
		this.data = data;
	}

}
