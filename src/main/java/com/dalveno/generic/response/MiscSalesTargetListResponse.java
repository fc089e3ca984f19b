package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Misc sales target list response
 *
 */
public class MiscSalesTargetListResponse extends BaseResponse {

	/**
	 * Capital "Data" key, as BaseResponse payloads use; a lowercase key would not bind here.
	 */
	@SerializedName("Data")
	private MiscSalesTargetListResponseData data;

	/**
	 * @return the data
	 */
	public MiscSalesTargetListResponseData getData() {
		return data;
	}

	/**
	 * Setter for data properties
	 *
	 * @param data Sets {@link #data}
	 */
	public void setData(MiscSalesTargetListResponseData data) {
		this.data = data;
	}

}
