/*
 * Target and achievement record for a miscellaneous item, adding primary and secondary target and
 * achieved quantities to the fields inherited from TargetAchievementDTO. Each quantity is a boxed
 * Double, so null means not set, which is different from 0.0. When writing, Jackson leaves out
 * null properties and puts the listed base keys first.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class MiscSalesTargetAchievementDTO extends TargetAchievementDTO {

	// Held as a bare Long, not as a nested object.
	@SerializedName("Miscellaneous")
	private Long miscellaneous;

	// The primary and secondary pairs are independent and no ratio is computed here. A caller
	// dividing achieved 45.0 by target 60.0 gets 0.75, but unboxing a null target throws a
	// NullPointerException, and a 0.0 target gives Infinity or NaN.
	@SerializedName("PrimaryAchievedQuantity")
	private Double primaryAchievedQuantity;

	@SerializedName("PrimaryTargetQuantity")
	private Double primaryTargetQuantity;

	@SerializedName("SecondaryAchievedQuantity")
	private Double secondaryAchievedQuantity;

	@SerializedName("SecondaryTargetQuantity")
	private Double secondaryTargetQuantity;

	public Long getMiscellaneous() {
		return miscellaneous;
	}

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

	public void setMiscellaneous(Long miscellaneous) {
		this.miscellaneous = miscellaneous;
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
