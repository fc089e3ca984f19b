/*
 * Groups a list of ZaltaRoDetailDTO entries under a year, a month number, a month name and a user.
 * Each m-prefixed field has a @JsonProperty getter that matches its Gson name, so Gson and Jackson
 * agree on keys. Every setter returns this, and instance() starts a chain.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ZaltaRoDTO extends ApproveDTO {
	@SerializedName("DetailList")
	private List<ZaltaRoDetailDTO> mDetailList;
	@SerializedName("Month")
	private Integer mMonth;
	// Stored apart from Month; nothing here derives one from the other, so setting only one leaves
	// them out of step.
	@SerializedName("MonthName")
	private String mMonthName;
	@SerializedName("User")
	private UserDTO mUser;
	@SerializedName("Year")
	private Integer mYear;

	// Returns a new object with every field null, so for example instance().setMonth(3).setYear(y)
	// builds one in a single expression.
	public static ZaltaRoDTO instance() {
		return new ZaltaRoDTO();
	}

	@JsonProperty("DetailList")
	public List<ZaltaRoDetailDTO> getDetailList() {
		return mDetailList;
	}

	@JsonProperty("Month")
	public Integer getMonth() {
		return mMonth;
	}

	@JsonProperty("MonthName")
	public String getMonthName() {
		return mMonthName;
	}

	@JsonProperty("User")
	public UserDTO getUser() {
		return mUser;
	}

	@JsonProperty("Year")
	public Integer getYear() {
		return mYear;
	}

	// Keeps the caller's list itself, not a copy.
	public ZaltaRoDTO setDetailList(List<ZaltaRoDetailDTO> mDetailList) {
		this.mDetailList = mDetailList;
		return this;
	}

	public ZaltaRoDTO setMonth(Integer mMonth) {
		this.mMonth = mMonth;
		return this;
	}

	public ZaltaRoDTO setMonthName(String mMonthName) {
		this.mMonthName = mMonthName;
		return this;
	}

	public ZaltaRoDTO setUser(UserDTO mUser) {
		this.mUser = mUser;
		return this;
	}

	public ZaltaRoDTO setYear(Integer mYear) {
		this.mYear = mYear;
		return this;
	}
}
