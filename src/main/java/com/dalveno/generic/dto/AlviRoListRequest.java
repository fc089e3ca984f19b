/*
 * Holds the filters for listing returns, written as a Gson request body. Every field is a
 * reference type, so an unset filter stays null. Under Gson's default settings it is left out of
 * the JSON rather than sent as 0 or an empty value.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlviRoListRequest {

	@SerializedName("approveFilter")
	private String approveFilter;

	@SerializedName("customerId")
	private Long customerId;

	@SerializedName("distributorId")
	private Long distributorId;

	@SerializedName("fromDate")
	private String fromDate;

	/**
	 * Stored and returned as the caller's own list. Null and empty behave differently, because an
	 * empty list is still written as [].
	 */
	@SerializedName("marketIds")
	private List<Long> marketIds;

	@SerializedName("toDate")
	private String toDate;

	public String getApproveFilter() {
		return approveFilter;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public Long getDistributorId() {
		return distributorId;
	}

	public String getFromDate() {
		return fromDate;
	}

	public List<Long> getMarketIds() {
		return marketIds;
	}

	public String getToDate() {
		return toDate;
	}

	public void setApproveFilter(String approveFilter) {
		this.approveFilter = approveFilter;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setDistributorId(Long distributorId) {
		this.distributorId = distributorId;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
