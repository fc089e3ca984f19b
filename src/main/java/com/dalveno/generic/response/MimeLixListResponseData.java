/*
 * Holds MimeLixDTO items from the "content" array. Gson fills this package-private field just as
 * it fills private ones.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MimeLixDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MimeLixListResponseData {
	@SerializedName("content")
	List<MimeLixDTO> content;

	public List<MimeLixDTO> getContent() {
		return content;
	}

	public void setContent(List<MimeLixDTO> content) {
		this.content = content;
	}
}
