package com.dalveno.generic.response;

import com.dalveno.generic.dto.SrSolnoToDto;
import com.google.gson.annotations.SerializedName;

public class SrSolnoToResponse extends BaseMicroServiceResponse {
	/**
	 * "data" holds a single SrSolnoToDto object rather than a list wrapper.
	 */
	@SerializedName("data")
	private SrSolnoToDto data;

	public SrSolnoToDto getData() {
		return data;
	}

	public void setData(SrSolnoToDto data) {
		this.data = data;
	}

}
