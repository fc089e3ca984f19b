/*
 * Gson body for listing movements: an approval filter string, a date range as two strings, and
 * flags for the user's own movements and the team's movements. The flags are boxed Booleans that
 * may stay null. Nothing here checks that fromDate comes before toDate or that either flag is set.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class MovementListRequest {

	@SerializedName("approveFilter")
	private String approveFilter;

	@SerializedName("fromDate")
	private String fromDate;

	@SerializedName("selfMovement")
	private Boolean selfMovement;

	@SerializedName("teamMovement")
	private Boolean teamMovement;

	@SerializedName("toDate")
	private String toDate;

	public String getApproveFilter() {
		return approveFilter;
	}

	public String getFromDate() {
		return fromDate;
	}

	public Boolean getSelfMovement() {
		return selfMovement;
	}

	public Boolean getTeamMovement() {
		return teamMovement;
	}

	public String getToDate() {
		return toDate;
	}

	public void setApproveFilter(String approveFilter) {
		this.approveFilter = approveFilter;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setSelfMovement(Boolean selfMovement) {
		this.selfMovement = selfMovement;
	}

	public void setTeamMovement(Boolean teamMovement) {
		this.teamMovement = teamMovement;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
