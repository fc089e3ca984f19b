/*
 * Holds the ExpenseTypeDTO list under "content". Gson reads the m-prefixed field by its
 * annotation, Jackson goes through getContent, and Jackson ignores unknown keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseTypeListResponseData {
	@SerializedName("content")
	private List<ExpenseTypeDTO> mContent;

	/**
	 * The getter name already gives "content". This keeps the name fixed if the method changes.
	 */
	@JsonProperty("content")
	public List<ExpenseTypeDTO> getContent() {
		return mContent;
	}

	public void setContent(List<ExpenseTypeDTO> content) {
		this.mContent = content;
	}
}
