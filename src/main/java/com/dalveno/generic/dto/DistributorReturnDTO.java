/*
 * Extends ReturnDTO with a nested list of further returns and a main-stock flag. Gson binds the
 * fields by their SerializedName keys, and Jackson binds the getters, whose JsonProperty names
 * match, so both libraries use List and ReturnFromMainStock.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DistributorReturnDTO extends ReturnDTO {

	// Items are of this same type, so returns can nest to any depth.
	@SerializedName("List")
	private List<DistributorReturnDTO> mList;

	@SerializedName("ReturnFromMainStock")
	private Boolean returnFromMainStock;

	public DistributorReturnDTO() {
		super();
	}

	/**
	 * @return the list
	 */
	@JsonProperty("List")
	public List<DistributorReturnDTO> getList() {
		return mList;
	}

	/**
	 * @return the returnFromMainStock
	 */
	@JsonProperty("ReturnFromMainStock")
	public Boolean getReturnFromMainStock() {
		return returnFromMainStock;
	}

	/**
	 * @param list the list to set
	 */
	public DistributorReturnDTO setList(List<DistributorReturnDTO> list) {
		this.mList = list;
		return this;
	}

	/**
	 * @param returnFromMainStock the returnFromMainStock to set
	 */
	public void setReturnFromMainStock(Boolean returnFromMainStock) {
		this.returnFromMainStock = returnFromMainStock;
	}
}
