/*
 * Extends BaseMicroServiceListResponseData, so Gson reads the inherited fields from the same
 * "data" object that holds the "content" array of TaClaimRequestListDto items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaClaimRequestListResponseData extends BaseMicroServiceListResponseData {
	@SerializedName("content")
	private List<TaClaimRequestListDto> content;

	public List<TaClaimRequestListDto> getContent() {
		return content;
	}

	public void setContent(List<TaClaimRequestListDto> content) {
		this.content = content;
	}

}
