/*
 * Keeps the OrderedProductSummaryDTO entries read from the "content" array inside the capitalized
 * "Data" object of an invoice product summary reply. The list stays null when "content" is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * Invoice product summary list response data
 *
 *
 */
public class InvoiceProductSummaryListResponseData {
	@SerializedName("content")
	private List<OrderedProductSummaryDTO> content;



	public List<OrderedProductSummaryDTO> getContent() {
		return content;
	}



	public void setContent(List<OrderedProductSummaryDTO> content) {
		this.content = content;
	}

	

}
