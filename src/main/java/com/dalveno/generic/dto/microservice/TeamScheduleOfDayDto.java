/*
 * One user's work schedules for a single date, with the date kept as an unparsed string. The
 * schedule list is read back as empty rather than null.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TeamScheduleOfDayDto implements Serializable{
	@SerializedName("date")
	private String date;
	
	@SerializedName("user")
	private WorkScheduleUserDto user;
	
	@SerializedName("workSchedules")
	private List<WorkScheduleDto> workSchedules;

	public String getDate() {
		return date;
	}

	public WorkScheduleUserDto getUser() {
		return user;
	}

	public List<WorkScheduleDto> getWorkSchedules() {
		// Gives callers an empty list they can loop over safely when the field is null. That
		// result is immutable, whereas a set list is returned as stored.
		return workSchedules == null ? Collections.<WorkScheduleDto>emptyList() : workSchedules;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUser(WorkScheduleUserDto user) {
		this.user = user;
	}

	public void setWorkSchedules(List<WorkScheduleDto> workSchedules) {
		this.workSchedules = workSchedules;
	}
	
	
	
}
