package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Market target list response
 *
 */
public class VelviRenListResponse extends BaseResponse {

	/**
	 * This is a BaseResponse subclass, so the key is capital "Data"; Gson matches it
	 * case-sensitively.
	 */
	@SerializedName("Data")
	private VelviRenListResponseData data;

	/**
	 * @return the data
	 */
	public VelviRenListResponseData getData() {
		return data;
	}

	/**
	 * Setter for data properties
	 *
	 * @param data Sets {@link #data}
	 */
	public void setData(VelviRenListResponseData data) {
		this.data = data;
	}

}
