/*
 * Holds invoice data on top of FenroBexDTO: age, display status, detail lines, an id, paid amount
 * and previous balance. Gson maps JSON through the @SerializedName names on the fields, while
 * Jackson works through the getters. Where a getter has no @JsonProperty, the two libraries can
 * use different key names. Three setters return this so calls can be chained; the other three
 * return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When Jackson reads, it skips unknown keys; when it writes, it leaves out null fields. The names
 * in the order list come first, in that order, and any other properties follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerInvoiceDTO extends FenroBexDTO {

	@SerializedName("Age")
	private Integer age;

	@SerializedName("DisplayStatus")
	private String mDisplayStatus;
	@SerializedName("CustomerInvoiceDetailList")
	private List<CustomerInvoiceDetailsDTO> mCustomerInvoiceDetailList;
	@SerializedName("FenroBexId")
	private Long mFenroBexId;

	@SerializedName("PaidAmount")
	private Double paidAmount;

	@SerializedName("PreviousBalance")
	private Double previousBalance;

	// This getter has no @JsonProperty, unlike the list, status and id getters. Jackson therefore
	// names the value by the mapper's own naming rules, not by the Gson name Age. The paid amount
	// and previous balance getters work the same way.
	public Integer getAge() {
		return age;
	}

	@JsonProperty("CustomerInvoiceDetailList")
	public List<CustomerInvoiceDetailsDTO> getCustomerInvoiceDetailList() {
		return mCustomerInvoiceDetailList;
	}

	@JsonProperty("DisplayStatus")
	public String getDisplayStatus() {
		return mDisplayStatus;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	public Double getPreviousBalance() {
		return previousBalance;
	}

	@JsonProperty("FenroBexId")
	public Long getFenroBexId() {
		return mFenroBexId;
	}

	public void setAge(Integer age) {
		this.age = age;
	}


	public CustomerInvoiceDTO setCustomerInvoiceDetailList(List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList) {
		mCustomerInvoiceDetailList = customerInvoiceDetailList;
		return this;
	}

	public CustomerInvoiceDTO setDisplayStatus(String displayStatus) {
		mDisplayStatus = displayStatus;
		return this;
	}

	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setPreviousBalance(Double previousBalance) {
		this.previousBalance = previousBalance;
	}

	public CustomerInvoiceDTO setFenroBexId(Long fenroBexId) {
		mFenroBexId = fenroBexId;
		return this;
	}
	
	

}
