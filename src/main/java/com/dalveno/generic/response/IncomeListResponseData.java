/*
 * Keeps ServiceIncomeDto entries read from the JSON key "content". The Java field and its
 * accessors are named list, so renaming them leaves parsing unchanged.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Income list response data
 *
 */
public class IncomeListResponseData {

	@SerializedName("content")
	private List<ServiceIncomeDto> list;

	public List<ServiceIncomeDto> getList() {
		return list;
	}

	public void setList(List<ServiceIncomeDto> list) {
		this.list = list;
	}

}
