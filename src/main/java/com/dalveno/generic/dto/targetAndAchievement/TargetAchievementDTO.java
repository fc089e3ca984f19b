/*
 * Holds sixteen numeric figures, one for each combination of primary or secondary, target or
 * achieved, and amount, pack, unit or volume, on top of whatever BaseDTO supplies. Values only
 * pass through the getters and setters, and nothing here compares achieved against target. Gson
 * reads and writes the capitalized keys from @SerializedName, while the Jackson annotations steer
 * Jackson output.
 */
package com.dalveno.generic.dto.targetAndAchievement;

import com.dalveno.generic.dto.BaseDTO;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
@SuppressWarnings("serial")
public class TargetAchievementDTO extends BaseDTO {

	// Jackson does not read @SerializedName, so by default Jackson names these properties after
	// the getters, as in primaryAchievedAmount, while Gson uses PrimaryAchievedAmount.
	@SerializedName("PrimaryAchievedAmount")
	private Double primaryAchievedAmount;
	@SerializedName("PrimaryAchievedPack")
	private Double primaryAchievedPack;
	@SerializedName("PrimaryAchievedUnit")
	private Double primaryAchievedUnit;
	@SerializedName("PrimaryAchievedVolume")
	private Double primaryAchievedVolume;

	// Targets are not guarded against zero, so a caller dividing achieved by target gets Infinity
	// for 50.0 / 0.0 and NaN for 0.0 / 0.0, with no exception, and a percentage must test the
	// target first.
	@SerializedName("PrimaryTargetAmount")
	private Double primaryTargetAmount;
	@SerializedName("PrimaryTargetPack")
	private Double primaryTargetPack;
	@SerializedName("PrimaryTargetUnit")
	private Double primaryTargetUnit;
	@SerializedName("PrimaryTargetVolume")
	private Double primaryTargetVolume;

	// The secondary block mirrors the primary one key for key, which keeps the four groups
	// symmetric, with each measure appearing once per group.
	@SerializedName("SecondaryAchievedAmount")
	private Double secondaryAchievedAmount;
	@SerializedName("SecondaryAchievedPack")
	private Double secondaryAchievedPack;
	@SerializedName("SecondaryAchievedUnit")
	private Double secondaryAchievedUnit;
	@SerializedName("SecondaryAchievedVolume")
	private Double secondaryAchievedVolume;

	@SerializedName("SecondaryTargetAmount")
	private Double secondaryTargetAmount;
	@SerializedName("SecondaryTargetPack")
	private Double secondaryTargetPack;
	@SerializedName("SecondaryTargetUnit")
	private Double secondaryTargetUnit;
	@SerializedName("SecondaryTargetVolume")
	private Double secondaryTargetVolume;

	public Double getPrimaryAchievedAmount() {
		return primaryAchievedAmount;
	}

	public Double getPrimaryAchievedPack() {
		return primaryAchievedPack;
	}

	public Double getPrimaryAchievedUnit() {
		return primaryAchievedUnit;
	}

	public Double getPrimaryAchievedVolume() {
		return primaryAchievedVolume;
	}

	public Double getPrimaryTargetAmount() {
		return primaryTargetAmount;
	}

	public Double getPrimaryTargetPack() {
		return primaryTargetPack;
	}

	public Double getPrimaryTargetUnit() {
		return primaryTargetUnit;
	}

	public Double getPrimaryTargetVolume() {
		return primaryTargetVolume;
	}

	public Double getSecondaryAchievedAmount() {
		return secondaryAchievedAmount;
	}

	public Double getSecondaryAchievedPack() {
		return secondaryAchievedPack;
	}

	public Double getSecondaryAchievedUnit() {
		return secondaryAchievedUnit;
	}

	public Double getSecondaryAchievedVolume() {
		return secondaryAchievedVolume;
	}

	public Double getSecondaryTargetAmount() {
		return secondaryTargetAmount;
	}

	public Double getSecondaryTargetPack() {
		return secondaryTargetPack;
	}

	public Double getSecondaryTargetUnit() {
		return secondaryTargetUnit;
	}

	public Double getSecondaryTargetVolume() {
		return secondaryTargetVolume;
	}

	// Every setter stores its value as given, including null, negative or NaN, with no range check
	// and no check against the matching target.
	public void setPrimaryAchievedAmount(Double primaryAchievedAmount) {
		this.primaryAchievedAmount = primaryAchievedAmount;
	}

	public void setPrimaryAchievedPack(Double primaryAchievedPack) {
		this.primaryAchievedPack = primaryAchievedPack;
	}

	public void setPrimaryAchievedUnit(Double primaryAchievedUnit) {
		this.primaryAchievedUnit = primaryAchievedUnit;
	}

	public void setPrimaryAchievedVolume(Double primaryAchievedVolume) {
		this.primaryAchievedVolume = primaryAchievedVolume;
	}

	public void setPrimaryTargetAmount(Double primaryTargetAmount) {
		this.primaryTargetAmount = primaryTargetAmount;
	}

	public void setPrimaryTargetPack(Double primaryTargetPack) {
		this.primaryTargetPack = primaryTargetPack;
	}

	public void setPrimaryTargetUnit(Double primaryTargetUnit) {
		this.primaryTargetUnit = primaryTargetUnit;
	}

	public void setPrimaryTargetVolume(Double primaryTargetVolume) {
		this.primaryTargetVolume = primaryTargetVolume;
	}

	public void setSecondaryAchievedAmount(Double secondaryAchievedAmount) {
		this.secondaryAchievedAmount = secondaryAchievedAmount;
	}

	public void setSecondaryAchievedPack(Double secondaryAchievedPack) {
		this.secondaryAchievedPack = secondaryAchievedPack;
	}

	public void setSecondaryAchievedUnit(Double secondaryAchievedUnit) {
		this.secondaryAchievedUnit = secondaryAchievedUnit;
	}

	public void setSecondaryAchievedVolume(Double secondaryAchievedVolume) {
		this.secondaryAchievedVolume = secondaryAchievedVolume;
	}

	public void setSecondaryTargetAmount(Double secondaryTargetAmount) {
		this.secondaryTargetAmount = secondaryTargetAmount;
	}

	public void setSecondaryTargetPack(Double secondaryTargetPack) {
		this.secondaryTargetPack = secondaryTargetPack;
	}

	public void setSecondaryTargetUnit(Double secondaryTargetUnit) {
		this.secondaryTargetUnit = secondaryTargetUnit;
	}

	public void setSecondaryTargetVolume(Double secondaryTargetVolume) {
		this.secondaryTargetVolume = secondaryTargetVolume;
	}

}
