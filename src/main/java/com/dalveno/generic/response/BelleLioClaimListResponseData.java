/*
 * Receives the "content" array of the "Data" object as BelleLioClaimDTO items. When the key is
 * absent, Gson leaves the list null, so callers must check for null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BelleLioClaimListResponseData {
	@SerializedName("content")
	private List<BelleLioClaimDTO> content;

	public List<BelleLioClaimDTO> getContent() {
		return content;
	}

	public void setContent(List<BelleLioClaimDTO> content) {
		this.content = content;
	}
}
