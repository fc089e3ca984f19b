/*
 * Holds an order total amount together with a line count and a total count, read or written by
 * Gson under JSON names equal to the field names. The fields are package-private wrappers, so they
 * are null when absent and can be set directly from within the package.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderAmountAndCountDto implements Serializable {
	@SerializedName("lineCount")
	Integer lineCount;
	@SerializedName("totalAmount")
	Double totalAmount;
	@SerializedName("totalCount")
	Integer totalCount;

	public Integer getLineCount() {
		return lineCount;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setLineCount(Integer lineCount) {
		this.lineCount = lineCount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
