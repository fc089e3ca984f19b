package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PjpZaltaRoDetailsResponse extends BaseMicroServiceResponse {
	
	/**
	 * "data" holds one PjpZaltaRo object directly, with no "content" list wrapper.
	 */
	@SerializedName("data")
	private PjpZaltaRo data;

	public PjpZaltaRo getData() {
		return data;
	}

	public void setData(PjpZaltaRo data) {
		this.data = data;
	}
	
	

}
