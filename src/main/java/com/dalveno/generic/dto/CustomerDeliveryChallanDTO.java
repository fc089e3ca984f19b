/*
 * Extends the delivery challan data carrier with a customer and with lists of details, invoices,
 * returns, advices and delivered products, mapped to JSON by both Gson and Jackson. Getters return
 * the stored references and setters store what they are given; four setters return this for
 * chaining and two return nothing.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No property declared here is in the listed order, so Jackson writes Customer and the lists after
 * those names. Nulls are omitted and unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerDeliveryChallanDTO extends DeliveryChallanDTO {
	// getAdviceList has no @JsonProperty, so Gson uses AdviceList while Jackson uses adviceList.
	// The same split holds for DeliveredProductList.
	@SerializedName("AdviceList")
	private List<ProductDeliveryAdviceDTO> adviceList;
	// Holds a whole CustomerDTO, so that class's own Gson and Jackson names apply to the keys
	// inside Customer.
	@SerializedName("Customer")
	private CustomerDTO mCustomer;
	@SerializedName("DeliveredProductList")
	private List<DeliveredProductDTO> deliveredProductList;
	@SerializedName("DetailList")
	private List<CustomerDeliveryChallanDetailsDTO> mDetailList;
	@SerializedName("InvoiceList")
	private List<CustomerInvoiceDTO> mInvoiceList;
	@SerializedName("ReturnList")
	private List<CustomerReturnDTO> mReturnList;

	public List<ProductDeliveryAdviceDTO> getAdviceList() {
		return adviceList;
	}

	@JsonProperty("Customer")
	public CustomerDTO getCustomer() {
		return mCustomer;
	}

	public List<DeliveredProductDTO> getDeliveredProductList() {
		return deliveredProductList;
	}

	@JsonProperty("DetailList")
	public List<CustomerDeliveryChallanDetailsDTO> getDetailList() {
		return mDetailList;
	}

	@JsonProperty("InvoiceList")
	public List<CustomerInvoiceDTO> getInvoiceList() {
		return mInvoiceList;
	}

	@JsonProperty("ReturnList")
	public List<CustomerReturnDTO> getReturnList() {
		return mReturnList;
	}

	public void setAdviceList(List<ProductDeliveryAdviceDTO> adviceList) {
		this.adviceList = adviceList;
	}

	// Returns this, so calls chain, for example new
	// CustomerDeliveryChallanDTO().setCustomer(c).setDetailList(d).
	public CustomerDeliveryChallanDTO setCustomer(CustomerDTO mCustomer) {
		this.mCustomer = mCustomer;
		return this;
	}

	// Returns nothing, so this call cannot be part of a chain.
	public void setDeliveredProductList(List<DeliveredProductDTO> deliveredProductList) {
		this.deliveredProductList = deliveredProductList;
	}

	public CustomerDeliveryChallanDTO setDetailList(List<CustomerDeliveryChallanDetailsDTO> mDetailList) {
		this.mDetailList = mDetailList;
		return this;
	}

	public CustomerDeliveryChallanDTO setInvoiceList(List<CustomerInvoiceDTO> mInvoiceList) {
		this.mInvoiceList = mInvoiceList;
		return this;
	}

	public CustomerDeliveryChallanDTO setReturnList(List<CustomerReturnDTO> mReturnList) {
		this.mReturnList = mReturnList;
		return this;
	}

}
