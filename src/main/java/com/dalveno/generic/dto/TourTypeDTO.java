/*
 * Adds a name, keyed "Name" for both Jackson and Gson, to the base entity fields. Jackson skips
 * unknown keys when reading, omits null properties when writing, and writes any of the listed keys
 * first in that order.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class TourTypeDTO extends BaseEntityDTO{
	@JsonProperty("Name")
	@SerializedName("Name")
	private String name;

	public String getName() {
		return name;
	}

	public TourTypeDTO setName(String name) {
		this.name = name;
		return this;
	}
	
}
