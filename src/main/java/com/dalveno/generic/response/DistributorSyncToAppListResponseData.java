/*
 * Holds the distributor list for DistributorSyncToAppListResponse under one "content" key. Gson
 * reaches the m-prefixed field through its annotation.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.DistributorDto;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @see DistributorSyncToAppListResponse
 * 
 *
 */
public class DistributorSyncToAppListResponseData {

	@SerializedName("content")
	private List<DistributorDto> mContent;

	/**
	 * Jackson reads this getter. Its name already implies "content", so the annotation only fixes
	 * that name.
	 */
	@JsonProperty("content")
	public List<DistributorDto> getContent() {
		return mContent;
	}

	public void setContent(List<DistributorDto> content) {
		mContent = content;
	}
}
