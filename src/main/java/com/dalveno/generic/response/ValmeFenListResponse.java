/*
 * Microservice response whose lowercase "data" key holds the list of ValmeFenMicroDto directly,
 * with no intermediate object or "content" wrapper.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ValmeFenMicroDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ValmeFenListResponse extends BaseMicroServiceResponse{
	
	@SerializedName("data")
	private List<ValmeFenMicroDto> data;

	public List<ValmeFenMicroDto> getData() {
		return data;
	}

	public void setData(List<ValmeFenMicroDto> data) {
		this.data = data;
	}

}
