/*
 * Extends BaseListStatResponseData, so Gson fills the inherited fields from the same JSON object
 * as the "content" array of RetailerToDealerOrderDTO items. A missing array leaves content null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerToDealerOrderListResponseData extends BaseListStatResponseData {
	@SerializedName("content")
	private List<RetailerToDealerOrderDTO> content;

	public List<RetailerToDealerOrderDTO> getContent() {
		return content;
	}

	public void setContent(List<RetailerToDealerOrderDTO> content) {
		this.content = content;
	}
}
