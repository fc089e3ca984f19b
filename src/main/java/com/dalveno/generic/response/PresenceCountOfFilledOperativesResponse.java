/*
 * BaseResponse subclass whose capital "Data" key Gson maps to a
 * PresenceCountOfFilledOperativesResponseData, which in turn holds a single presence count object.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PresenceCountOfFilledOperativesResponse extends BaseResponse {

	@SerializedName("Data")
	private PresenceCountOfFilledOperativesResponseData data;

	public PresenceCountOfFilledOperativesResponseData getData() {
		return data;
	}

	public void setData(PresenceCountOfFilledOperativesResponseData data) {
		this.data = data;
	}
	
	

}
