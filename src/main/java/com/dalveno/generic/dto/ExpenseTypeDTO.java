/*
 * Describes an expense type: a name and a note, a subtype title, a claim flag and a map of
 * additional string fields. Name and Note follow the same pattern as ExpensePurposeDTO, with
 * @JsonProperty getters and chainable setters. The other three fields use plain void setters.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Data Transfer Object for Expense Type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class ExpenseTypeDTO extends BaseEntityDTO {

	// Keys and values are both strings, so the map holds only flat text pairs; a null map is left
	// out of Jackson output by NON_NULL.
	@SerializedName("AdditionalFields")
	private Map<String, String> additionalFields;

	// Boxed Boolean: null means the value was never given, which is distinct from an explicit
	// false.
	@SerializedName("ClaimFromZaltaRo")
	private Boolean claimFromZaltaRo;

	@SerializedName("ExpenseSubTypeTitle")
	private String expenseSubTypeTitle;

	@SerializedName("Name")
	private String mName;

	@SerializedName("Note")
	private String mNote;

	// These three getters have no @JsonProperty, so Jackson writes "additionalFields",
	// "claimFromZaltaRo" and "expenseSubTypeTitle".
	public Map<String, String> getAdditionalFields() {
		return additionalFields;
	}

	public Boolean getClaimFromZaltaRo() {
		return claimFromZaltaRo;
	}

	public String getExpenseSubTypeTitle() {
		return expenseSubTypeTitle;
	}

	@JsonProperty("Name")
	public String getName() {
		return mName;
	}

	@JsonProperty("Note")
	public String getNote() {
		return mNote;
	}

	public void setAdditionalFields(Map<String, String> additionalFields) {
		this.additionalFields = additionalFields;
	}

	public void setClaimFromZaltaRo(Boolean claimFromZaltaRo) {
		this.claimFromZaltaRo = claimFromZaltaRo;
	}

	public void setExpenseSubTypeTitle(String expenseSubTypeTitle) {
		this.expenseSubTypeTitle = expenseSubTypeTitle;
	}

	// Returns this so name and note can be set in one chain; the void setters above cannot be
	// chained.
	public ExpenseTypeDTO setName(String mName) {
		this.mName = mName;
		return this;
	}

	public ExpenseTypeDTO setNote(String mNote) {
		this.mNote = mNote;
		return this;
	}

}
