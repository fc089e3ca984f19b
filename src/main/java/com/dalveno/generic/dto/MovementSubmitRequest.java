/*
 * Gson body for submitting a new movement, with date, destination, from and to times and a reason,
 * all as strings. Unlike MovementApproveRequest it has a reason but no id and no approve flag.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class MovementSubmitRequest {

	@SerializedName("date")
	private String date;

	@SerializedName("destination")
	private String destination;

	@SerializedName("fromTime")
	private String fromTime;

	@SerializedName("reason")
	private String reason;

	@SerializedName("toTime")
	private String toTime;

	public String getDate() {
		return date;
	}

	public String getDestination() {
		return destination;
	}

	public String getFromTime() {
		return fromTime;
	}

	public String getReason() {
		return reason;
	}

	public String getToTime() {
		return toTime;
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

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

}
