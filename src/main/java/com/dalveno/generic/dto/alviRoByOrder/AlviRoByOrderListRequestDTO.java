/*
 * Carries the filter and paging parameters of a list request as a plain Gson-mapped bean: each
 * private field is bound to the JSON key named in its @SerializedName. Getter and setter pairs
 * expose the fields with no validation and no defaults.
 */
package com.dalveno.generic.dto.alviRoByOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlviRoByOrderListRequestDTO {
	@SerializedName("approveFilter")
	private String approveFilter;
	@SerializedName("customerId")
	private Long customerId;
	@SerializedName("distributorId")
	private Long distributorId;
	/**
	 * Both dates stay as raw strings and nothing here parses them, so their format is whatever the
	 * sender used, and fromDate is not checked to come before toDate.
	 */
	@SerializedName("fromDate")
	private String fromDate;
	@SerializedName("guid")
	private String guid;
	/**
	 * When the JSON omits marketIds, the field is left null rather than set to an empty list.
	 */
	@SerializedName("marketIds")
	private List<Long> marketIds;
	/**
	 * The paging fields are boxed Integers, so a request without them yields null rather than 0,
	 * and callers must supply defaults before arithmetic such as pageNumber * recordsPerPage.
	 */
	@SerializedName("pageNumber")
	private Integer pageNumber;
	@SerializedName("recordsPerPage")
	private Integer recordsPerPage;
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

	public String getGuid() {
		return guid;
	}

	public List<Long> getMarketIds() {
		return marketIds;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getRecordsPerPage() {
		return recordsPerPage;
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

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	
	

}
