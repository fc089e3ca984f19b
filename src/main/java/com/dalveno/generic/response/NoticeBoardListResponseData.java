/*
 * Wraps the notice list rows; Gson fills content from the "content" key inside "data" and leaves
 * it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeBoardListResponseData {

	@SerializedName("content")
	private List<MyNoticeListDTO> content;
	
	public List<MyNoticeListDTO> getContent() {
		return content;
	}

	public void setContent(List<MyNoticeListDTO> content) {
		this.content = content;
	}
	
	
	

}
