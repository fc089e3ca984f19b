/*
 * Represents one named organisation setting, with a display name, a value and a value type, all
 * kept as strings. Every setter returns this, so a setting can be built in one chained expression.
 * No setter converts the value or checks it against its type.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * ValueType is not in the listed order, so Jackson writes it after the listed properties. NON_NULL
 * drops unset properties, and ignoreUnknown skips extra keys on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "SettingsDisplayName", "SettingsName", "SettingsValue", "Active", "Deleted", "CreatedAt",
		"CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OrganizationSettingsDTO extends BaseEntityDTO {

	@SerializedName("SettingsDisplayName")
	private String mSettingsDisplayName = null;
	@SerializedName("SettingsName")
	private String mSettingsName = null;
	// Stored as text whatever mValueType says, and nothing here parses it.
	@SerializedName("SettingsValue")
	private String mSettingsValue = null;
	@SerializedName("ValueType")
	private String mValueType = null;

	@JsonProperty("SettingsDisplayName")
	public String getSettingsDisplayName() {
		return mSettingsDisplayName;
	}

	@JsonProperty("SettingsName")
	public String getSettingsName() {
		return mSettingsName;
	}

	@JsonProperty("SettingsValue")
	public String getSettingsValue() {
		return mSettingsValue;
	}

	@JsonProperty("ValueType")
	public String getValueType() {
		return mValueType;
	}

	public OrganizationSettingsDTO setSettingsDisplayName(String mSettingsDisplayName) {
		this.mSettingsDisplayName = mSettingsDisplayName;
		return this;
	}

	public OrganizationSettingsDTO setSettingsName(String mSettingsName) {
		this.mSettingsName = mSettingsName;
		return this;
	}

	public OrganizationSettingsDTO setSettingsValue(String mSettingsValue) {
		this.mSettingsValue = mSettingsValue;
		return this;
	}

	public OrganizationSettingsDTO setValueType(String mValueType) {
		this.mValueType = mValueType;
		return this;
	}
}
