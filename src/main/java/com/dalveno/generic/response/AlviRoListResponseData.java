/*
 * Carries the "content" array of an AlviRo list reply as AlviRoListDTO items: null if the key is
 * missing, empty for "[]".
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlviRoListResponseData {
	@SerializedName("content")
	private List<AlviRoListDTO> content;

	public List<AlviRoListDTO> getContent() {
		return content;
	}

	public void setContent(List<AlviRoListDTO> content) {
		this.content = content;
	}
}
