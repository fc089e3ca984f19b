/*
 * Holds a date with a count, percentage and total, and can also hold a list of objects of its own
 * type, so one instance can act as a container of entries. Nothing computes the percentage from
 * count and total; every value is stored as given.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 *         Description: DTO class keeps daily count information
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class DailyCountDTO extends BaseDTO {

	@SerializedName("Date")
	private String date;
	@SerializedName("Count")
	private Integer count;
	@SerializedName("Percentage")
	private Double percentage;
	@SerializedName("Total")
	private Integer total;
	// Elements are DailyCountDTO too, so each one uses the same fields; the list is null when the
	// key is absent.
	@SerializedName("List")
	private List<DailyCountDTO> list;

	public Integer getCount() {
		return count;
	}

	public String getDate() {
		return date;
	}

	public List<DailyCountDTO> getList() {
		return list;
	}

	public Double getPercentage() {
		return percentage;
	}

	public Integer getTotal() {
		return total;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setList(List<DailyCountDTO> list) {
		this.list = list;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

}
