/*
 * Names an expense purpose with a name and a note, on top of the base entity fields from
 * BaseEntityDTO.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Data Transfer Object for Expense Purpose
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class ExpensePurposeDTO extends BaseEntityDTO {

	@SerializedName("Name")
	private String mName;

	@SerializedName("Note")
	private String mNote;

	// @JsonProperty on the getter makes Jackson use "Name", the same key Gson takes from
	// @SerializedName. ignoreUnknown makes Jackson skip keys this class does not know when
	// reading.
	@JsonProperty("Name")
	public String getName() {
		return mName;
	}

	@JsonProperty("Note")
	public String getNote() {
		return mNote;
	}

	// Returns this so calls can chain, e.g. new
	// ExpensePurposeDTO().setName("Travel").setNote(null).
	public ExpensePurposeDTO setName(String mName) {
		this.mName = mName;
		return this;
	}

	public ExpensePurposeDTO setNote(String mNote) {
		this.mNote = mNote;
		return this;
	}

}
