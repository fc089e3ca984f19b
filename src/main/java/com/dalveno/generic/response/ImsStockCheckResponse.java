/*
 * Holds a microservice reply whose "data" key is a JSON array that Gson reads straight into
 * ImsStockCheckDTO entries, with no nested "content" array.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS stock check response
 *
 */
public class ImsStockCheckResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private List<ImsStockCheckDTO> data;

	public List<ImsStockCheckDTO> getData() {
		return data;
	}

	public void setData(List<ImsStockCheckDTO> data) {
		this.data = data;
	}

}
