/*
 * Names a product line and its organization. Jackson skips unknown JSON properties instead of
 * failing. The @JsonProperty getters give Jackson the same Name and Organization keys that Gson
 * takes from @SerializedName.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductLineDTO extends BaseEntityDTO {

	@SerializedName(value = "Name")
	private String mName;

	@SerializedName(value = "Organization")
	private OrganizationDTO mOrganization;

	@JsonProperty("Name")
	public String getName() {
		return mName;
	}

	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	// Both setters return this so calls can be chained, for example new
	// ProductLineDTO().setName(n).setOrganization(o).
	public ProductLineDTO setName(String mName) {
		this.mName = mName;
		return this;
	}

	public ProductLineDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

}
