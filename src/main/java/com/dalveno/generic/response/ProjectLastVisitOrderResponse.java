/*
 * Microservice response whose lowercase "data" key Gson maps into a
 * ProjectLastVisitOrderResponseData holding last-visit order entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProjectLastVisitOrderResponse  extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ProjectLastVisitOrderResponseData data;

	public ProjectLastVisitOrderResponseData getData() {
		return data;
	}

	public void setData(ProjectLastVisitOrderResponseData data) {
		this.data = data;
	}
	
	
}
