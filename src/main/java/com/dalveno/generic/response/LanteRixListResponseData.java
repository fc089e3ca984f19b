/*
 * Holds the LanteRixDTO list under "content". Gson reads the m-prefixed field by its annotation,
 * Jackson reads through getContent, and Jackson skips unknown keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanteRixListResponseData {
	@SerializedName("content")
	private List<LanteRixDTO> mContent;

	/**
	 * The getter name already gives "content". This keeps that name fixed.
	 */
	@JsonProperty("content")
	public List<LanteRixDTO> getContent() {
		return mContent;
	}

	public void setContent(List<LanteRixDTO> content) {
		this.mContent = content;
	}
}
