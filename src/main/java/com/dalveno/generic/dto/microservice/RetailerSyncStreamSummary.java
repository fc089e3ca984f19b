/*
 * Summary of a streamed retailer sync: whether the end of the stream was reached and the total
 * record count. Both are wrappers that stay null until set, so callers must not unbox them
 * blindly.
 */
package com.dalveno.generic.dto.microservice;

public class RetailerSyncStreamSummary {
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
