/*
 * Records working time, customer and distributor engagement times with their counts, and a total
 * engagement time, for one date and user, on top of BaseDTO. Every value is set from outside. The
 * class neither sums the customer and distributor times into the total nor checks them against
 * working time.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class DailyEngagementDTO extends BaseDTO {

	@SerializedName("Date")
	private String date;
	// Integer wrapper, so a missing key gives null rather than 0, and unboxing such a value into
	// an int throws NullPointerException.
	@SerializedName("WorkingTime")
	private Integer workingTime;
	@SerializedName("CustomerEngagementTime")
	private Integer customerEngagementTime;
	@SerializedName("CustomerCount")
	private Integer customerCount;
	@SerializedName("DistributorEngagementTime")
	private Integer distributorEngagementTime;
	@SerializedName("DistributorCount")
	private Integer distributorCount;
	// Stored as received, not derived, so setting the customer or distributor time leaves this
	// value unchanged.
	@SerializedName("TotalEngagementTime")
	private Integer totalEngagementTime;
	// Nested UserDTO that both Gson and Jackson write in full; Jackson omits it when it is null.
	@SerializedName("User")
	private UserDTO user;

	public Integer getCustomerCount() {
		return customerCount;
	}

	public Integer getCustomerEngagementTime() {
		return customerEngagementTime;
	}

	public String getDate() {
		return date;
	}

	public Integer getDistributorCount() {
		return distributorCount;
	}

	public Integer getDistributorEngagementTime() {
		return distributorEngagementTime;
	}

	public Integer getTotalEngagementTime() {
		return totalEngagementTime;
	}

	public UserDTO getUser() {
		return user;
	}

	public Integer getWorkingTime() {
		return workingTime;
	}

	public void setCustomerCount(Integer customerCount) {
		this.customerCount = customerCount;
	}

	public void setCustomerEngagementTime(Integer customerEngagementTime) {
		this.customerEngagementTime = customerEngagementTime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDistributorCount(Integer distributorCount) {
		this.distributorCount = distributorCount;
	}

	public void setDistributorEngagementTime(Integer distributorEngagementTime) {
		this.distributorEngagementTime = distributorEngagementTime;
	}

	public void setTotalEngagementTime(Integer totalEngagementTime) {
		this.totalEngagementTime = totalEngagementTime;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}

	public void setWorkingTime(Integer workingTime) {
		this.workingTime = workingTime;
	}

}
