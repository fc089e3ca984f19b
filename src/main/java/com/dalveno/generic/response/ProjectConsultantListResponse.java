/*
 * Microservice response whose lowercase "data" key Gson maps into a
 * ProjectConsultantListResponseData holding the consultant list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProjectConsultantListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private ProjectConsultantListResponseData data;

	public ProjectConsultantListResponseData getData() {
		return data;
	}

	public void setData(ProjectConsultantListResponseData data) {
		this.data = data;
	}
	
	
}
