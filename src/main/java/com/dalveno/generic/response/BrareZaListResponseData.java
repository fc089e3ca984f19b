package com.dalveno.generic.response;

import com.dalveno.generic.dto.BrareZaDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class BrareZaListResponseData {
	
	/**
	 * This is the same BrareZaDTO as in the details response, here as a list under
	 * "content".
	 */
	@SerializedName("content")
	private List<BrareZaDTO> content;

	/**
	 * @return the content
	 */
	public List<BrareZaDTO> getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(List<BrareZaDTO> content) {
		this.content = content;
	}


}
