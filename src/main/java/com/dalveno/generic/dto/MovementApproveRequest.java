/*
 * Gson body that approves or rejects the movement entry given by id, carrying its date,
 * destination and from and to times as plain strings. Nothing is parsed or checked here, so
 * whatever text is set is sent as it is.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class MovementApproveRequest {

	/**
	 * Boxed Boolean, so besides true or false it may be left null.
	 */
	@SerializedName("approve")
	private Boolean approve;

	@SerializedName("date")
	private String date;

	@SerializedName("destination")
	private String destination;

	@SerializedName("fromTime")
	private String fromTime;

	@SerializedName("id")
	private Long id;

	@SerializedName("toTime")
	private String toTime;

	public Boolean getApprove() {
		return approve;
	}

	public String getDate() {
		return date;
	}

	public String getDestination() {
		return destination;
	}

	public String getFromTime() {
		return fromTime;
	}

	public Long getId() {
		return id;
	}

	public String getToTime() {
		return toTime;
	}

	public void setApprove(Boolean approve) {
		this.approve = approve;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

}
