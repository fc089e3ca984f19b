/*
 * Holds the BelleLioClaim list body that Gson reads from the capitalised "Data" key, alongside the
 * fields inherited from BaseResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BelleLioClaimListResponse extends BaseResponse {
	@SerializedName("Data")
	private BelleLioClaimListResponseData data;

	public BelleLioClaimListResponseData getData() {
		return data;
	}

	public void setData(BelleLioClaimListResponseData data) {
		this.data = data;
	}
}
