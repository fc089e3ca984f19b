/*
 * Unwraps the "content" array into RetailerToDealerInvoiceDTO items, the same type the details
 * reply carries singly. The list is null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerToDealerInvoiceListResponseData {

	@SerializedName("content")
	private List<RetailerToDealerInvoiceDTO> content;

	public List<RetailerToDealerInvoiceDTO> getContent() {
		return content;
	}

	public void setContent(List<RetailerToDealerInvoiceDTO> content) {
		this.content = content;
	}
}
