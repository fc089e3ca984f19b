/*
 * Holds the "content" array as a list of ProductSerialInfoDTO, alongside what it inherits from
 * BaseListResponseData; the envelope around it uses capital "Data".
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class ProductSerialInfoDistributorMainStockListResponseData extends BaseListResponseData {

	@SerializedName("content")
	private List<ProductSerialInfoDTO> content;

	public List<ProductSerialInfoDTO> getContent() {
		return content;
	}

	public void setContent(List<ProductSerialInfoDTO> content) {
		this.content = content;
	}
	
	
	
}
