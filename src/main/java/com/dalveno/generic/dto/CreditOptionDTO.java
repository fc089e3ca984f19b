/*
 * Describes a credit option with a name, a note, a day count and a default flag. Each setter
 * returns this, so an option can be built in one chained expression.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class CreditOptionDTO extends BaseEntityDTO {

	@SerializedName("Name")
	private String name;

	@SerializedName("Note")
	private String note;

	// Boxed Integer, so null means unset. No check rejects zero or negative counts.
	@SerializedName("DayCount")
	private Integer dayCount;

	@SerializedName("IsDefault")
	private Boolean isDefault;

	public Integer getDayCount() {
		return dayCount;
	}

	// The getter is getDefault but the setter is setIsDefault, so bean-style mappers pair them
	// under different property names. Gson uses the field and writes IsDefault.
	public Boolean getDefault() {
		return isDefault;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public CreditOptionDTO setDayCount(Integer dayCount) {
		this.dayCount = dayCount;
		return this;
	}

	public CreditOptionDTO setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
		return this;
	}

	public CreditOptionDTO setName(String name) {
		this.name = name;
		return this;
	}

	public CreditOptionDTO setNote(String note) {
		this.note = note;
		return this;
	}

}
