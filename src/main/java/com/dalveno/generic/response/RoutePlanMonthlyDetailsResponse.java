/*
 * Binds the lowercase "data" key straight to a RoutePlanListDto, without the intermediate
 * ResponseData wrapper that the list responses use.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RoutePlanListDto;
import com.google.gson.annotations.SerializedName;

public class RoutePlanMonthlyDetailsResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private RoutePlanListDto data;

	public RoutePlanListDto getData() {
		return data;
	}

	public void setData(RoutePlanListDto data) {
		this.data = data;
	}
}
