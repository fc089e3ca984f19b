/*
 * Reads the lowercase "data" key into TeamScheduleOfDayListResponseData, whose getContent never
 * returns null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class TeamScheduleOfDayResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TeamScheduleOfDayListResponseData data;

	public TeamScheduleOfDayListResponseData getData() {
		return data;
	}

	public void setData(TeamScheduleOfDayListResponseData data) {
		this.data = data;
	}
}
