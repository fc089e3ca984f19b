/*
 * Adds invoice-only values to everything inherited from RetailerToDealerOrderDTO, including its
 * own list of invoice lines next to the inherited order lines. All added fields are wrapper or
 * reference types, so unset ones stay null and the NON_NULL rule keeps them out of Jackson output.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO for Retailer to Dealer invoice
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class RetailerToDealerInvoiceDTO extends RetailerToDealerOrderDTO {
	// Gson rejects a class whose hierarchy declares the same serialized name twice. Keys added
	// here must differ from inherited ones such as Customer or Dealer.
	@SerializedName("Age")
	private Integer age;
	@SerializedName("DisplayStatus")
	private String displayStatus;
	// paidAmount and previousBalance are stored as given and may be null. No balance is computed
	// from them here.
	@SerializedName("PaidAmount")
	private Double paidAmount;
	@SerializedName("PreviousBalance")
	private Double previousBalance;
	// A separate field from the inherited RetailerToDealerOrderDetailList. Nothing in this class
	// keeps the two lists in step.
	@SerializedName("RetailerToDealerInvoiceDetailList")
	private List<RetailerToDealerInvoiceDetailsDTO> retailerToDealerInvoiceDetailList;
	@SerializedName("RetailerToDealerOrderId")
	private Long retailerToDealerOrderId;

	public Integer getAge() {
		return age;
	}

	public String getDisplayStatus() {
		return displayStatus;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	public Double getPreviousBalance() {
		return previousBalance;
	}

	public List<RetailerToDealerInvoiceDetailsDTO> getRetailerToDealerInvoiceDetailList() {
		return retailerToDealerInvoiceDetailList;
	}

	public Long getRetailerToDealerOrderId() {
		return retailerToDealerOrderId;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setDisplayStatus(String displayStatus) {
		this.displayStatus = displayStatus;
	}

	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setPreviousBalance(Double previousBalance) {
		this.previousBalance = previousBalance;
	}

	public void setRetailerToDealerInvoiceDetailList(
			List<RetailerToDealerInvoiceDetailsDTO> retailerToDealerInvoiceDetailList) {
		this.retailerToDealerInvoiceDetailList = retailerToDealerInvoiceDetailList;
	}

	public void setRetailerToDealerOrderId(Long retailerToDealerOrderId) {
		this.retailerToDealerOrderId = retailerToDealerOrderId;
	}

}
