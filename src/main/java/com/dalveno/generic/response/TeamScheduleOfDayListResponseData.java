/*
 * Holds the TeamScheduleOfDayDto items of "content" and the "totalPages" value, alongside the
 * fields inherited from BaseMicroServiceListResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayDto;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TeamScheduleOfDayListResponseData extends BaseMicroServiceListResponseData {
	@SerializedName("content")
	private List<TeamScheduleOfDayDto> content;
	/**
	 * No setter exists, so only Gson fills this field. A missing key leaves it null rather than 0.
	 */
	@SerializedName("totalPages")
	private Integer totalPages;

	public List<TeamScheduleOfDayDto> getContent() {
		// An absent array yields an immutable empty list, so callers can loop without a null check
		// but must not add to the result.
		if (content == null) {
			return Collections.emptyList();
		}
		return content;
	}

	public Integer getTotalPages() {
		return totalPages;
	}

	public void setContent(List<TeamScheduleOfDayDto> content) {
		this.content = content;
	}

}
