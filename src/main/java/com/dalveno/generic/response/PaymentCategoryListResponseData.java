/*
 * Maps the JSON "content" array of a payment category payload onto a list of PaymentCategoryDTO,
 * exposed as getList rather than getContent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class PaymentCategoryListResponseData {
	
	@SerializedName("content")
	List<PaymentCategoryDTO> list;

	public List<PaymentCategoryDTO> getList() {
		return list;
	}

	public void setList(List<PaymentCategoryDTO> list) {
		this.list = list;
	}

}
