/*
 * Holds today's schedule reply, reusing WorkScheduleTodayListResponseData as its payload type,
 * which Gson reads from the lowercase "data" key.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MyScheduleOfTodayResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private WorkScheduleTodayListResponseData data;

	public WorkScheduleTodayListResponseData getData() {
		return data;
	}

	public void setData(WorkScheduleTodayListResponseData data) {
		this.data = data;
	}

}
