package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class BrareZaDocumentTypeListResponse extends BaseMicroServiceResponse {

	/**
	 * This is a microservice response, so the key is lowercase "data", unlike the capital "Data"
	 * of BrareZaListResponse.
	 */
	@SerializedName("data")
	private BrareZaDocumentTypeListResponseData data;

	public BrareZaDocumentTypeListResponseData getData() {
		return data;
	}

	public void setData(BrareZaDocumentTypeListResponseData data) {
		this.data = data;
	}
	
	
}
