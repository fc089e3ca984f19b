/*
 * Keeps the ImsSummaryDTO entries that Gson reads from the "content" array inside an IMS summary
 * reply's "data" object. The list is null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IMS summary response data
 *
 */
public class ImsSummaryResponseData {

	@SerializedName("content")
	private List<ImsSummaryDTO> content;

	public List<ImsSummaryDTO> getContent() {
		return content;
	}

	public void setContent(List<ImsSummaryDTO> content) {
		this.content = content;
	}

}
