/*
 * Holds the reply to the notice board update check; Gson reads the flag wrapper from the lowercase
 * "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NoticeBoardHasUpdateResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private NoticeBoardHasUpdateResponseData data;

	public NoticeBoardHasUpdateResponseData getData() {
		return data;
	}

	public void setData(NoticeBoardHasUpdateResponseData data) {
		this.data = data;
	}

}
