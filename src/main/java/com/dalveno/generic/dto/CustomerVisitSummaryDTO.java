/*
 * Carries three counts (ordered, total and visited) on top of BaseDTO. Gson maps them through the
 * field names and Jackson through the getters. No relation between the counts is enforced; each is
 * set and read on its own.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * This class has no ignoreUnknown, so the mapper's own setting decides what happens to an unknown
 * key on a Jackson read.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerVisitSummaryDTO  extends BaseDTO{
	@SerializedName("OrderedCount")
	private Integer orderedCount;
	@SerializedName("TotalCount")
	private Integer totalCount;
	@SerializedName("VisitedCount")
	private Integer visitedCount;

	public Integer getOrderedCount() {
		return orderedCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public Integer getVisitedCount() {
		return visitedCount;
	}

	public void setOrderedCount(Integer orderedCount) {
		this.orderedCount = orderedCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public void setVisitedCount(Integer visitedCount) {
		this.visitedCount = visitedCount;
	}

}
