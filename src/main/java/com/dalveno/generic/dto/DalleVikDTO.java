/*
 * Carries one return-style record between services as JSON: who (customer, distributor), which
 * product and serials, why (a ReturnReasonDTO), how much is refunded, and whether stock moves from
 * or to the main stock. Gson reads and writes the fields under the capitalized SerializedName
 * keys. Jackson works through the getters and setters instead, so it writes lower camel keys,
 * skips nulls and puts any listed audit keys first. A record can hold further records of its own
 * type in list, so a batch nests inside one object.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class DalleVikDTO extends ApproveDTO {
	@SerializedName("Customer")
	private CustomerDTO customer;
	@SerializedName("Distributor")
	private DistributorDTO distributor;
	@SerializedName("Image")
	private String image;
	@SerializedName("Product")
	private ProductDTO product;
	@SerializedName("Note")
	private String note;
	@SerializedName("Reason")
	private ReturnReasonDTO reason;
	@SerializedName("RefundAmount")
	private Double refundAmount;
	@SerializedName("ReturnFromMainStock")
	private Boolean returnFromMainStock;
	@SerializedName("ReturnToMainStock")
	private Boolean returnToMainStock;
	@SerializedName("SerialOne")
	private String serialOne;
	@SerializedName("SerialTwo")
	private String serialTwo;
	@SerializedName("Status")
	private String status;
	// Nested records of this same type; each element may carry its own list, and nothing here
	// bounds the depth.
	@SerializedName("List")
	private List<DalleVikDTO> list;
	
	public DalleVikDTO() {
		super();
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public String getImage() {
		return image;
	}

	public List<DalleVikDTO> getList() {
		return list;
	}

	public String getNote() {
		return note;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public ReturnReasonDTO getReason() {
		return reason;
	}

	public Double getRefundAmount() {
		return refundAmount;
	}

	public Boolean getReturnFromMainStock() {
		return returnFromMainStock;
	}

	public Boolean getReturnToMainStock() {
		return returnToMainStock;
	}

	public String getSerialOne() {
		return serialOne;
	}

	public String getSerialTwo() {
		return serialTwo;
	}

	public String getStatus() {
		return status;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public void setList(List<DalleVikDTO> list) {
		this.list = list;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setReason(ReturnReasonDTO reason) {
		this.reason = reason;
	}

	public void setRefundAmount(Double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setReturnFromMainStock(Boolean returnFromMainstock) {
		this.returnFromMainStock = returnFromMainstock;
	}

	public void setReturnToMainStock(Boolean returnToMainStock) {
		this.returnToMainStock = returnToMainStock;
	}

	public void setSerialOne(String serialOne) {
		this.serialOne = serialOne;
	}

	public void setSerialTwo(String serialTwo) {
		this.serialTwo = serialTwo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
