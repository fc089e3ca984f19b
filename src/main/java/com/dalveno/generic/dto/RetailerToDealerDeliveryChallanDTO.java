/*
 * Extends DeliveryChallanDTO with the customer, the dealer, the challan lines and a related
 * invoice id. Gson reads and writes the capitalised @SerializedName keys. Jackson ignores Gson
 * annotations, derives its own property names and omits any null value.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challan from retailer to dealer
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class RetailerToDealerDeliveryChallanDTO extends DeliveryChallanDTO {
	@SerializedName("Customer")
	private CustomerDTO customer;
	@SerializedName("Dealer")
	private DealerDTO dealer;
	@SerializedName("DetailList")
	private List<RetailerToDealerDeliveryChallanDetailDTO> detailList;

	// A boxed Long, so an unset invoice id stays null and Jackson skips it rather than writing 0.
	@SerializedName("InvoiceId")
	private Long invoiceId;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public DealerDTO getDealer() {
		return dealer;
	}

	public List<RetailerToDealerDeliveryChallanDetailDTO> getDetailList() {
		return detailList;
	}

	public Long getInvoiceId() {
		return invoiceId;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setDealer(DealerDTO dealer) {
		this.dealer = dealer;
	}

	public void setDetailList(List<RetailerToDealerDeliveryChallanDetailDTO> detailList) {
		this.detailList = detailList;
	}

	public void setInvoiceId(Long invoiceId) {
		this.invoiceId = invoiceId;
	}

}
