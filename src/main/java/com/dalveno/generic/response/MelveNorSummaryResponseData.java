/*
 * Carries a set of team counts. With no @SerializedName here, Gson matches each JSON key to the
 * field name exactly, so renaming a field changes the key it reads.
 */
package com.dalveno.generic.response;

public class MelveNorSummaryResponseData {
	private Long teamSize;
	private Long onLeaveCount;
	/**
	 * This is a primitive int, unlike the Long counts. A missing key yields 0 here but null for
	 * the other counts, so only the Long getters can return null.
	 */
	private int onMoveCount;
	private Long presentCount;
	private Long absentCount;

	public Long getAbsentCount() {
		return absentCount;
	}

	public Long getOnLeaveCount() {
		return onLeaveCount;
	}

	public int getOnMoveCount() {
		return onMoveCount;
	}

	public Long getPresentCount() {
		return presentCount;
	}

	public Long getTeamSize() {
		return teamSize;
	}

	public void setAbsentCount(Long absentCount) {
		this.absentCount = absentCount;
	}

	public void setOnLeaveCount(Long onLeaveCount) {
		this.onLeaveCount = onLeaveCount;
	}

	public void setOnMoveCount(int onMoveCount) {
		this.onMoveCount = onMoveCount;
	}

	public void setPresentCount(Long presentCount) {
		this.presentCount = presentCount;
	}

	public void setTeamSize(Long teamSize) {
		this.teamSize = teamSize;
	}

}
