/*
 * Holds the notice board list reply; Gson reads the page wrapper from the lowercase "data" key of
 * a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NoticeBoardListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private NoticeBoardListResponseData data;

	public NoticeBoardListResponseData getData() {
		return data;
	}

	public void setData(NoticeBoardListResponseData data) {
		this.data = data;
	}

}
