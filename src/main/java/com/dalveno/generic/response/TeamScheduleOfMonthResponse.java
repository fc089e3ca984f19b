/*
 * Gson fills data from the lowercase "data" key with a TeamScheduleOfMonthListResponseData, the
 * body of this BaseMicroServiceResponse envelope.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class TeamScheduleOfMonthResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TeamScheduleOfMonthListResponseData data;

	public TeamScheduleOfMonthListResponseData getData() {
		return data;
	}

	public void setData(TeamScheduleOfMonthListResponseData data) {
		this.data = data;
	}

}
