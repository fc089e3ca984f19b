/*
 * One product line of a sample requisition, as used in MimeLixDTO's requisiteProductList: the
 * product, the quantity asked for and the quantity approved.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"Id",
	"Active",
	"Deleted",
	"CreatedAt",
	"CreatedBy",
	"UpdatedAt",
	"UpdatedBy",
	"LastTimestamp",
})
public class SampleRequisiteProductDTO extends BaseEntityDTO{
	// Boxed and separate from quantity; nothing here caps it at the requested amount, and it stays
	// null until set.
	@SerializedName("ApprovedQuantity")
	private Double approvedQuantity;

	@SerializedName("Product")
	private ProductDTO product;
	
	@SerializedName("Quantity")
	private Double quantity;

	public SampleRequisiteProductDTO() {
	}

	public Double getApprovedQuantity() {
		return approvedQuantity;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setApprovedQuantity(Double approvedQuantity) {
		this.approvedQuantity = approvedQuantity;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}
}
