/*
 * Carries a dealer type, meaning its name, a discount and its owning organization, on top of the
 * fields inherited from ApproveDTO. Gson maps the m-prefixed fields to the keys given by
 * SerializedName, and Jackson goes through the getters and drops null values.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Organization", "Name", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
		"UpdatedBy", "LastTimestamp" })
public class DealerTypeDTO extends ApproveDTO {

	// Boxed, so an unset discount stays null and Jackson leaves it out instead of writing 0.
	@SerializedName("Discount")
	private Double mDiscount;

	@SerializedName("Name")
	private String mName;

	@SerializedName("Organization")
	private OrganizationDTO mOrganization;

	public DealerTypeDTO() {
		super();
	}

	public Double getDiscount() {
		return mDiscount;
	}

	public String getName() {
		return mName;
	}

	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	public void setDiscount(Double mDiscount) {
		this.mDiscount = mDiscount;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
	}
}
