package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class BrareZaListResponse extends BaseResponse {

	/**
	 * This uses capital "Data", while BrareZaDocumentTypeListResponse uses lowercase "data";
	 * Gson keys are case-sensitive.
	 */
	@SerializedName("Data")
	private BrareZaListResponseData data;

	/**
	 * @return the data
	 */
	public BrareZaListResponseData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(BrareZaListResponseData data) {
		this.data = data;
	}
	
	
}
