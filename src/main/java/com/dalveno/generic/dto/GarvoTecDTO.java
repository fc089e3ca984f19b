package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class GarvoTecDTO extends PrimaryOrderDTO {

	@SerializedName("DisplayStatus")
	private String mDisplayStatus = null;

	@SerializedName("InvoicedAt")
	private String invoicedAt = null;

	@SerializedName("InvoiceDetailList")
	private List<GarvoTecDetailDTO> mInvoiceDetailList = null;

	// Id of the primary order this invoice was raised from, separate from the inherited id.
	@SerializedName("PrimaryOrderId")
	private Long mPrimaryOrderId = null;

	// Integer with no unit or range enforced here; null when not sent.
	@SerializedName("Age")
	private Integer age;

	// PreviousBalance and PaidAmount are nullable Doubles. Treat null as "not sent" and don't add
	// it as zero without a check.
	@SerializedName("PreviousBalance")
	private Double previousBalance;

	@SerializedName("PaidAmount")
	private Double paidAmount;

	public GarvoTecDTO() {
		super();
	}

	public Integer getAge() {
		return age;
	}

	@JsonProperty("DisplayStatus")
	public String getDisplayStatus() {
		return mDisplayStatus;
	}

	/**
	 * @return the invoiceDetailList
	 */
	@JsonProperty("InvoiceDetailList")
	public List<GarvoTecDetailDTO> getInvoiceDetailList() {
		return mInvoiceDetailList;
	}

	public String getInvoicedAt() {
		return invoicedAt;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	/**
	 * @return the previousBalance
	 */
	public Double getPreviousBalance() {
		return previousBalance;
	}

	/**
	 * @return the primaryOrderId
	 */
	@JsonProperty("PrimaryOrderId")
	public Long getPrimaryOrderId() {
		return mPrimaryOrderId;
	}

	/**
	 * @param age the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	/**
	 * @param displayStatus the displayStatus to set
	 */
	public GarvoTecDTO setDisplayStatus(String displayStatus) {
		this.mDisplayStatus = displayStatus;
		return this;
	}

	/**
	 * @param invoiceDetailList the invoiceDetailList to set
	 */
	public GarvoTecDTO setInvoiceDetailList(List<GarvoTecDetailDTO> invoiceDetailList) {
		this.mInvoiceDetailList = invoiceDetailList;
		return this;
	}

	/**
	 * @param invoicedAt the invoicedAt to set
	 */
	public void setInvoicedAt(String invoicedAt) {
		this.invoicedAt = invoicedAt;
	}

	/**
	 * @param paidAmount the paidAmount to set
	 */
	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	/**
	 * @param previousBalance the previousBalance to set
	 */
	public void setPreviousBalance(Double previousBalance) {
		this.previousBalance = previousBalance;
	}

	/**
	 * @param primaryOrderId the primaryOrderId to set
	 */
	public GarvoTecDTO setPrimaryOrderId(Long primaryOrderId) {
		this.mPrimaryOrderId = primaryOrderId;
		return this;
	}
}
