/*
 * Holds three totals for a market-wise target report: achievement, rdt and target. They are
 * primitive doubles, so a key missing from the JSON leaves the value at 0.0 rather than null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class TotalMarketWiseTargetAchievementDTO {
	@SerializedName("achievement")
	private double achievement;
	@SerializedName("rdt")
	private double rdt;
	@SerializedName("target")
	private double target;

	public double getAchievement() {
		return achievement;
	}

	public double getRdt() {
		return rdt;
	}

	public double getTarget() {
		return target;
	}

	public void setAchievement(double achievement) {
		this.achievement = achievement;
	}

	public void setRdt(double rdt) {
		this.rdt = rdt;
	}

	public void setTarget(double target) {
		this.target = target;
	}

}
