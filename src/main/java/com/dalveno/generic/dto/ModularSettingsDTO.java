/*
 * Groups a list of organization settings under one module name, on top of the BaseDTO fields.
 * Jackson ignores unknown JSON properties when reading and leaves out nulls when writing. The Gson
 * keys and the Jackson property names are the same strings, so both libraries use matching keys.
 * The setters return this, so calls can be chained, as in new
 * ModularSettingsDTO().setModuleName(name).setModularSettings(list).
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ModularSettingsDTO extends BaseDTO {

	@SerializedName("ModularSettings")
	private List<OrganizationSettingsDTO> mModularSettings;

	@SerializedName("ModuleName")
	private String mModuleName;

	// Public no-arg constructor for deserializers. Both fields start as null.
	public ModularSettingsDTO() {
	}

	// Maps the m-prefixed field to the key "ModularSettings" for Jackson, the same key Gson uses.
	@JsonProperty("ModularSettings")
	public List<OrganizationSettingsDTO> getModularSettings() {
		return mModularSettings;
	}

	@JsonProperty("ModuleName")
	public String getModuleName() {
		return mModuleName;
	}

	public ModularSettingsDTO setModularSettings(List<OrganizationSettingsDTO> mModularSettings) {
		this.mModularSettings = mModularSettings;
		return this;
	}

	public ModularSettingsDTO setModuleName(String mModuleName) {
		this.mModuleName = mModuleName;
		return this;
	}
}
