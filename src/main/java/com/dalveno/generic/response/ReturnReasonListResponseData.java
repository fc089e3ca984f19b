/*
 * Holds ReturnReasonDTO items parsed from "content". An absent key leaves the field null, and
 * setContent stores the given list reference as is.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnReasonDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnReasonListResponseData {
	@SerializedName("content")
	private List<ReturnReasonDTO> content;

	public List<ReturnReasonDTO> getContent() {
		return content;
	}

	public void setContent(List<ReturnReasonDTO> content) {
		this.content = content;
	}
}
