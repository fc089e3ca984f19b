/*
 * The JSON key "content" fills a field named list, so the accessors are getList and setList. A
 * missing key leaves the list null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MelveNorDetailsResponseData {
	@SerializedName("content")
	private List<MelveNorDetailsDto> list;

	public List<MelveNorDetailsDto> getList() {
		return list;
	}

	public void setList(List<MelveNorDetailsDto> list) {
		this.list = list;
	}

}
