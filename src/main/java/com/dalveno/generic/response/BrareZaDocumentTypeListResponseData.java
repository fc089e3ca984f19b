/*
 * Wraps the microservice "data" payload for document types, mapping its JSON "content" array to a
 * list of BrareZaDocumentTypeDto through Gson.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class BrareZaDocumentTypeListResponseData {

	@SerializedName("content")
	private List<BrareZaDocumentTypeDto> content;

	public List<BrareZaDocumentTypeDto> getContent() {
		// Returns null when the JSON has no "content" key.
		return content;
	}

	public void setContent(List<BrareZaDocumentTypeDto> content) {
		this.content = content;
	}
	
}
