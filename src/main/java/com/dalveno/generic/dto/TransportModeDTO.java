/*
 * Describes a transport mode by name with a cost and an IsPercentage flag. Gson and Jackson name
 * the flag differently, and the slug is hidden from Jackson only.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class TransportModeDTO extends BaseEntityDTO {

	@SerializedName("Cost")
	private Double cost;
	@SerializedName("Name")
	private String name;
	@SerializedName("IsPercentage")
	private Boolean isPercentage;
	// @JsonIgnore drops slug from Jackson input and output, but a default Gson still reads and
	// writes it under the field name "slug".
	@JsonIgnore
	private String slug;
	
	public Double getCost() {
		return cost;
	}
	public String getName() {
		return name;
	}
	// Jackson derives the key "percentage" from this getter, which differs from Gson's
	// "IsPercentage".
	public Boolean getPercentage() {
		return isPercentage;
	}
	public String getSlug() {
		return slug;
	}
	public void setCost(Double cost) {
		this.cost = cost;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPercentage(Boolean isPercentage) {
		this.isPercentage = isPercentage;
	}
	public void setSlug(String slug) {
		this.slug = slug;
	}
	
}
