/*
 * Keeps the ImsListDTO entries read from the "content" array of an IMS list reply. The list stays
 * null when that key is missing from the JSON.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS list response data
 *
 */
public class ImsListResponseData {

	@SerializedName("content")
	private List<ImsListDTO> content;

	public List<ImsListDTO> getContent() {
		return content;
	}

	public void setContent(List<ImsListDTO> content) {
		this.content = content;
	}

}
