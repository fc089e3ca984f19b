/*
 * Gson reads the "Data" key into a DalleVikListResponseData wrapper, and the rest of the envelope
 * comes from BaseResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DalleVikListResponse extends BaseResponse {
	@SerializedName("Data")
	private DalleVikListResponseData data;

	public DalleVikListResponseData getData() {
		return data;
	}

	public void setData(DalleVikListResponseData data) {
		this.data = data;
	}

}
