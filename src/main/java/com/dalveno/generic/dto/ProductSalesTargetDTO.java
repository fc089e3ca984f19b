/*
 * Adds quantity targets and achievements, in primary and secondary pairs, to the fields inherited
 * from TargetAchievementDTO. Gson takes keys from @SerializedName, and Jackson takes names from
 * the getters.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductSalesTargetDTO extends TargetAchievementDTO {

	// Each achieved value pairs with the target of the same kind, and no ratio or shortfall is
	// computed here. A caller comparing them, say 80.0 achieved of a 100.0 target giving 0.8, must
	// first check both for null, since unboxing a null Double throws NullPointerException.
	@SerializedName(value = "PrimaryAchievedQuantity")
	private Double primaryAchievedQuantity;

	@SerializedName(value = "PrimaryTargetQuantity")
	private Double primaryTargetQuantity;

	@SerializedName(value = "SecondaryAchievedQuantity")
	private Double secondaryAchievedQuantity;

	@SerializedName(value = "SecondaryTargetQuantity")
	private Double secondaryTargetQuantity;

	public Double getPrimaryAchievedQuantity() {
		return primaryAchievedQuantity;
	}

	public Double getPrimaryTargetQuantity() {
		return primaryTargetQuantity;
	}

	public Double getSecondaryAchievedQuantity() {
		return secondaryAchievedQuantity;
	}

	public Double getSecondaryTargetQuantity() {
		return secondaryTargetQuantity;
	}

	public void setPrimaryAchievedQuantity(Double primaryAchievedQuantity) {
		this.primaryAchievedQuantity = primaryAchievedQuantity;
	}

	public void setPrimaryTargetQuantity(Double primaryTargetQuantity) {
		this.primaryTargetQuantity = primaryTargetQuantity;
	}

	public void setSecondaryAchievedQuantity(Double secondaryAchievedQuantity) {
		this.secondaryAchievedQuantity = secondaryAchievedQuantity;
	}

	public void setSecondaryTargetQuantity(Double secondaryTargetQuantity) {
		this.secondaryTargetQuantity = secondaryTargetQuantity;
	}

}
