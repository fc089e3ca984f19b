/*
 * Reads the "Data" object of a BaseResponse envelope into MimeLixDetailsResponseData, which holds
 * a single MimeLixDTO.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MimeLixDetailsResponse extends BaseResponse {
	@SerializedName("Data")
	MimeLixDetailsResponseData data;

	public MimeLixDetailsResponseData getData() {
		return data;
	}

	public void setData(MimeLixDetailsResponseData data) {
		this.data = data;
	}
}
