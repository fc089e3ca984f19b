/*
 * Names a payment category and links it to an organisation and a product line, on top of the
 * inherited entity fields.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PaymentCategoryDTO extends BaseEntityDTO {

	// Holds a whole OrganizationDTO, so serialising a category also writes that organisation with
	// all its lists. Jackson names it organization after the getter, while Gson uses Organization.
	@SerializedName("Organization")
	private OrganizationDTO Organization;	
	@SerializedName("Name")
	private String name;
	@SerializedName("ProductLine")
	private ProductLineDTO productLine;

	public String getName() {
		return name;
	}

	public OrganizationDTO getOrganization() {
		return Organization;
	}

	public ProductLineDTO getProductLine() {
		return productLine;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrganization(OrganizationDTO Organization) {
		this.Organization = Organization;
	}

	public void setProductLine(ProductLineDTO productLine) {
		this.productLine = productLine;
	}

}
