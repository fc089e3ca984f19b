/*
 * Pairs a customer id with the date of that customer's last sale, mapped by Gson under keys equal
 * to the field names.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZeroInvoicedCustomerInfo implements Serializable {

	@SerializedName("id")
	private Long id;

	/**
	 * Kept as the raw string received; no date format is enforced here.
	 */
	@SerializedName("lastSalesDate")
	private String lastSalesDate;

	public Long getId() {
		return id;
	}

	public String getLastSalesDate() {
		return lastSalesDate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastSalesDate(String lastSalesDate) {
		this.lastSalesDate = lastSalesDate;
	}
}
