/*
 * Base record for market-level target achievement: a target and an achieved value for each of four
 * measures (amount, pack, unit and volume) plus the market. MarketProductGroupTargetAchievementDTO
 * extends it. Each value is a boxed Double that stays null when absent, and Jackson leaves nulls
 * out when writing. No percentage is computed here: target amount 200.0 and achieved amount 150.0
 * give 75 percent only when a caller divides them.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt","CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class VelviRenAchievementDTO extends BaseDTO {
	
	// Achieved and target fields pair up by suffix (Amount, Pack, Unit, Volume). Fill both fields
	// of a pair before comparing them.
	@SerializedName("AchievedAmount")
	private Double achievedAmount;
	
	@SerializedName("AchievedPack")
	private Double achievedPack;
	
	@SerializedName("AchievedUnit")
	private Double achievedUnit;
	
	@SerializedName("AchievedVolume")
	private Double achievedVolume;
	
	// Uses the top-level MarketDTO type, not the nested MarketDto in
	// MarketProductBrandTargetAchievementDTO, even though the names are alike.
	@SerializedName("Market")
	private MarketDTO market;
	
	@SerializedName("TargetAmount")
	private Double targetAmount;
	
	@SerializedName("TargetPack")
	private Double targetPack;
	
	@SerializedName("TargetUnit")
	private Double targetUnit;
	
	@SerializedName("TargetVolume")
	private Double targetVolume;
	
	public Double getAchievedAmount() {
		return achievedAmount;
	}

	public Double getAchievedPack() {
		return achievedPack;
	}

	public Double getAchievedUnit() {
		return achievedUnit;
	}

	public Double getAchievedVolume() {
		return achievedVolume;
	}

	public MarketDTO getMarket() {
		return market;
	}

	public Double getTargetAmount() {
		return targetAmount;
	}

	public Double getTargetPack() {
		return targetPack;
	}

	public Double getTargetUnit() {
		return targetUnit;
	}

	public Double getTargetVolume() {
		return targetVolume;
	}

	public void setAchievedAmount(Double achievedAmount) {
		this.achievedAmount = achievedAmount;
	}

	public void setAchievedPack(Double achievedPack) {
		this.achievedPack = achievedPack;
	}

	public void setAchievedUnit(Double achievedUnit) {
		this.achievedUnit = achievedUnit;
	}

	public void setAchievedVolume(Double achievedVolume) {
		this.achievedVolume = achievedVolume;
	}

	public void setMarket(MarketDTO market) {
		this.market = market;
	}

	public void setTargetAmount(Double targetAmount) {
		this.targetAmount = targetAmount;
	}

	public void setTargetPack(Double targetPack) {
		this.targetPack = targetPack;
	}

	public void setTargetUnit(Double targetUnit) {
		this.targetUnit = targetUnit;
	}

	public void setTargetVolume(Double targetVolume) {
		this.targetVolume = targetVolume;
	}

}
