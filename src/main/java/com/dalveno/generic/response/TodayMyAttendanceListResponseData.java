/*
 * Holds MyAttendanceDto items from the "content" array. Unlike the team schedule data, getContent
 * returns null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayMyAttendanceListResponseData {
	@SerializedName("content")
	private List<MyAttendanceDto> content;

	public List<MyAttendanceDto> getContent() {
		return content;
	}

	public void setContent(List<MyAttendanceDto> content) {
		this.content = content;
	}

}
