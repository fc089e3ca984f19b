/*
 * Holds the ExpensePurposeDTO list under "content". Gson reads the m-prefixed field by its
 * annotation, Jackson goes through getContent, and Jackson ignores unknown keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpensePurposeDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpensePurposeListResponseData {
	@SerializedName("content")
	private List<ExpensePurposeDTO> mContent;

	/**
	 * The getter name already gives "content". This keeps that name fixed if the method is
	 * renamed.
	 */
	@JsonProperty("content")
	public List<ExpensePurposeDTO> getContent() {
		return mContent;
	}

	public void setContent(List<ExpensePurposeDTO> content) {
		this.mContent = content;
	}
}
