/*
 * BaseResponse subclass mapping the capital "Data" key to a ProjectEngagementListResponseData; the
 * field is package-private.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProjectEngagementListResponse extends BaseResponse {

	@SerializedName("Data")
	ProjectEngagementListResponseData data;

	public ProjectEngagementListResponseData getData() {
		return data;
	}

	public void setData(ProjectEngagementListResponseData data) {
		this.data = data;
	}
	

}
