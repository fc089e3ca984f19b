/*
 * Carries an end-of-stream flag and a total record count for a product sync. Both are wrappers, so
 * unboxing an unset value throws NullPointerException.
 */
package com.dalveno.generic.dto.microservice;

public class ProductSyncStreamSummary {
	private Boolean endOfStream;
	private Integer totalRecords;
	
	public ProductSyncStreamSummary() {
		super();
	}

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
