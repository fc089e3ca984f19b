package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.google.gson.annotations.SerializedName;

/**
 * Response model to hold data {@link FridgeDto} for an API response
 * 
 *
 */
public class FridgeAvailabilityAndInfoBySerialResponse extends BaseMicroServiceResponse {

	/**
	 * The payload is a single FridgeDto placed directly under "data", with no wrapper object
	 * around it.
	 */
	@SerializedName("data")
	private FridgeDto data;

	public FridgeDto getData() {
		return data;
	}

	public void setData(FridgeDto data) {
		this.data = data;
	}

}
