/*
 * Holds SalesTargetDTO items from the "content" array. Callers get null, not an empty list, when
 * the response omits that key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SalesTargetDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesTargetListResponseData {
	@SerializedName("content")
	private List<SalesTargetDTO> content;

	public List<SalesTargetDTO> getContent() {
		return content;
	}

	public void setContent(List<SalesTargetDTO> content) {
		this.content = content;
	}

}
