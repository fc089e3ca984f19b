/*
 * Maps the lowercase "data" key onto TodayMyAttendanceListResponseData, which holds the
 * MyAttendanceDto list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class TodayMyAttendanceListResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TodayMyAttendanceListResponseData data;

	public TodayMyAttendanceListResponseData getData() {
		return data;
	}

	public void setData(TodayMyAttendanceListResponseData data) {
		this.data = data;
	}
}
