/*
 * BaseResponse subclass mapping the capital "Data" key to a PlannedRetailerCountResponseData, with
 * the same envelope shape as the pending count response.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PlannedRetailerCountResponse extends BaseResponse {

	@SerializedName("Data")
	private PlannedRetailerCountResponseData data;

	public PlannedRetailerCountResponseData getData() {
		return data;
	}

	public void setData(PlannedRetailerCountResponseData data) {
		this.data = data;
	}

}
