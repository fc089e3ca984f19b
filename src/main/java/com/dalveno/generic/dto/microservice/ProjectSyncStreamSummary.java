/*
 * Has the same two fields as ProductSyncStreamSummary: an end flag and a record count. Both are
 * wrappers and stay null until set.
 */
package com.dalveno.generic.dto.microservice;

public class ProjectSyncStreamSummary {
	private Boolean endOfStream;
	private Integer totalRecords;
	public Boolean getEndOfStream() {
		return endOfStream;
	}
	public Integer getTotalRecords() {
		return totalRecords;
	}
	public void setEndOfStream(Boolean endOfStream) {
		this.endOfStream = endOfStream;
	}
	public void setTotalRecords(Integer totalRecords) {
		this.totalRecords = totalRecords;
	}
	
}
