/*
 * Holds the "content" array of a product and serial payload as a list of ProductAndSerialDTO; Gson
 * leaves the list null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductAndSerialListResponseData {

	@SerializedName("content")
	private List<ProductAndSerialDTO> content;

	public List<ProductAndSerialDTO> getContent() {
		return content;
	}

	public void setContent(List<ProductAndSerialDTO> content) {
		this.content = content;
	}
	
	
}
