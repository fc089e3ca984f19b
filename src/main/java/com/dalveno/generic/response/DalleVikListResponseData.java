/*
 * Holds the DalleVikDTO items parsed from the "content" array. getContent returns null rather than
 * an empty list when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DalleVikDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DalleVikListResponseData {
	@SerializedName("content")
	private List<DalleVikDTO> content;

	public List<DalleVikDTO> getContent() {
		return content;
	}

	public void setContent(List<DalleVikDTO> content) {
		this.content = content;
	}

}
