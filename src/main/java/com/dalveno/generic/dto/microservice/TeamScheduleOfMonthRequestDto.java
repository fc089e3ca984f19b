/*
 * Filter and paging request for a month's team schedule. It takes a guid, a year and month,
 * optional market, role, user and search key filters, a has-plan flag and paging values. Every
 * field is a nullable wrapper with no defaults or checks.
 */
package com.dalveno.generic.dto.microservice;

public class TeamScheduleOfMonthRequestDto {
	private String guid;

	/**
	 * A String rather than a Boolean, so the accepted values are whatever strings sender and
	 * receiver agree on; nothing here parses it.
	 */
	private String hasPlan;

	private Long marketId;

	/**
	 * No range check, and whether months count from 0 or 1 is not fixed by this class.
	 */
	private Integer month;

	/**
	 * Page number and page size may each be null; nothing here replaces a missing value with a
	 * default.
	 */
	private Integer pageNumber;

	private Integer recordsPerPage;

	private Long roleId;

	/**
	 * Passed through as given, with no trimming or case change.
	 */
	private String searchKey;

	private Long userId;

	private Integer year;

	public String getGuid() {
		return guid;
	}

	public String getHasPlan() {
		return hasPlan;
	}

	public Long getMarketId() {
		return marketId;
	}

	public Integer getMonth() {
		return month;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getRecordsPerPage() {
		return recordsPerPage;
	}

	public Long getRoleId() {
		return roleId;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public Long getUserId() {
		return userId;
	}

	public Integer getYear() {
		return year;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setHasPlan(String hasPlan) {
		this.hasPlan = hasPlan;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

}
