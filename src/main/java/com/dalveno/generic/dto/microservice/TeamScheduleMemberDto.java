/*
 * One team member's schedule summary: the user, the user's solnoTo level, the assigned markets,
 * and pjp, route plan and tour counts. The markets getter never returns null, while the counts and
 * references do.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TeamScheduleMemberDto implements Serializable{
	@SerializedName("markets")
	private List<MarketDto> markets;
	
	/**
	 * The three counts are Integers, so an absent count is null and unboxing it throws
	 * NullPointerException.
	 */
	@SerializedName("pjpCount")
	private Integer pjpCount;
	
	@SerializedName("routePlanCount")
	private Integer routePlanCount;
	
	@SerializedName("tourCount")
	private Integer tourCount;
	
	@SerializedName("user")
	private WorkScheduleUserDto user;
	
	@SerializedName("userSolnoTo")
	private SolnoToDto userSolnoTo;

	public List<MarketDto> getMarkets() {
		// A null field comes back as the shared immutable empty list, so add or remove on that
		// result throws UnsupportedOperationException. When the field is set, the caller's own
		// list is returned as stored.
		return markets == null ? Collections.<MarketDto>emptyList() : markets;
	}

	public Integer getPjpCount() {
		return pjpCount;
	}

	public Integer getRoutePlanCount() {
		return routePlanCount;
	}

	public Integer getTourCount() {
		return tourCount;
	}

	public WorkScheduleUserDto getUser() {
		return user;
	}

	public SolnoToDto getUserSolnoTo() {
		return userSolnoTo;
	}

	public void setMarkets(List<MarketDto> markets) {
		this.markets = markets;
	}

	public void setPjpCount(Integer pjpCount) {
		this.pjpCount = pjpCount;
	}

	public void setRoutePlanCount(Integer routePlanCount) {
		this.routePlanCount = routePlanCount;
	}

	public void setTourCount(Integer tourCount) {
		this.tourCount = tourCount;
	}

	public void setUser(WorkScheduleUserDto user) {
		this.user = user;
	}

	public void setUserSolnoTo(SolnoToDto userSolnoTo) {
		this.userSolnoTo = userSolnoTo;
	}
}
