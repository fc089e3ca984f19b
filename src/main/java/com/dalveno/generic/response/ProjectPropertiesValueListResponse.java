/*
 * BaseResponse subclass mapping the capital "Data" key to a ProjectPropertiesValueListResponseData
 * payload object, as the other BaseResponse envelopes here do.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProjectPropertiesValueListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProjectPropertiesValueListResponseData data;

	public ProjectPropertiesValueListResponseData getData() {
		return data;
	}

	public void setData(ProjectPropertiesValueListResponseData data) {
		this.data = data;
	}
	
}
