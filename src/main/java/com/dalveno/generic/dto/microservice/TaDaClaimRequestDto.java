/*
 * Gson-mapped claim request carrying a date and a ta amount. Both are nullable, and neither is
 * parsed or validated here.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DTO for TA/DA claim request
 */
public class TaDaClaimRequestDto implements Serializable {

	/**
	 * Kept as a plain string; this class assumes no date format.
	 */
	@SerializedName("date")
	private String date;
	@SerializedName("ta")
	private Double ta;

	public String getDate() {
		return date;
	}

	public Double getTa() {
		return ta;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTa(Double ta) {
		this.ta = ta;
	}

}
