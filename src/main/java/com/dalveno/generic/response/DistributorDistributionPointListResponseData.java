/*
 * Payload wrapper whose "List" JSON key Gson reads into DistributorDistributionPointDTO entries.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDistributionPointDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorDistributionPointListResponseData {

	/**
	 * The key is "List", not the "content" key the other list payloads here use. The field stays
	 * null if the key is missing.
	 */
	@SerializedName("List")
	private List<DistributorDistributionPointDTO> list;

	public List<DistributorDistributionPointDTO> getList() {
		return list;
	}

	public void setList(List<DistributorDistributionPointDTO> list) {
		this.list = list;
	}

}
