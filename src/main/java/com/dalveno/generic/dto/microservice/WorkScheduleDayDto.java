/*
 * Groups the work schedules of one date; Gson keys match the field names, and getWorkSchedules
 * does not return null.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class WorkScheduleDayDto implements Serializable {

	@SerializedName("date")
	private String date;

	@SerializedName("workSchedules")
	private List<WorkScheduleDto> workSchedules;

	public String getDate() {
		return date;
	}

	public List<WorkScheduleDto> getWorkSchedules() {
		// A missing list yields an immutable empty list, so adding to that result throws
		// UnsupportedOperationException; a list that was set is returned as stored and can be
		// changed.
		return workSchedules == null ? Collections.emptyList() : workSchedules;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWorkSchedules(List<WorkScheduleDto> workSchedules) {
		this.workSchedules = workSchedules;
	}
}
