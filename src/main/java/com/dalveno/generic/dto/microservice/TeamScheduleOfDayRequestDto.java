/*
 * Paging request for one day's team schedule: a date string, a guid, and a page number and page
 * size. All four are wrappers with no defaults.
 */
package com.dalveno.generic.dto.microservice;

public class TeamScheduleOfDayRequestDto {
	private String date;
	
	private String guid;
	
	/**
	 * Nothing here sets a default or checks that the page number or page size is positive, and
	 * this class does not fix whether pages count from 0 or 1.
	 */
	private Integer pageNumber;
	
	private Integer recordsPerPage;

	public String getDate() {
		return date;
	}

	public String getGuid() {
		return guid;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public Integer getRecordsPerPage() {
		return recordsPerPage;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}
	
}
