package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.SolnoToModelDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market level list data
 *
 *
 */
public class SolnoToListResponseData {
	/**
	 * Bound to the "content" key; the name solnoToList exists only in Java, so renaming it
	 * leaves parsing unchanged.
	 */
	@SerializedName("content")
	private List<SolnoToModelDto> solnoToList;

	public List<SolnoToModelDto> getSolnoToList() {
		return solnoToList;
	}

	public void setSolnoToList(List<SolnoToModelDto> solnoToList) {
		this.solnoToList = solnoToList;
	}

}
