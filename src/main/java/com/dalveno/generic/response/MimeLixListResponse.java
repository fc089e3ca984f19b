/*
 * Gson fills data from the "Data" key, and its "content" list holds the MimeLixDTO entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MimeLixListResponse extends BaseResponse {
	@SerializedName("Data")
	MimeLixListResponseData data;

	public MimeLixListResponseData getData() {
		return data;
	}

	public void setData(MimeLixListResponseData data) {
		this.data = data;
	}
}
