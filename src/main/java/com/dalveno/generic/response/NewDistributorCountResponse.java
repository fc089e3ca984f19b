/*
 * Holds the new distributor count reply; Gson reads NewDistributorCountResponseData from the
 * capitalised "Data" key beside the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NewDistributorCountResponse extends BaseResponse {
	@SerializedName("Data")
	private NewDistributorCountResponseData data;

	public NewDistributorCountResponseData getData() {
		return data;
	}

	public void setData(NewDistributorCountResponseData data) {
		this.data = data;
	}

}
