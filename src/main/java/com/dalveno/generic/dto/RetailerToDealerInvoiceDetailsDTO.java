/*
 * An invoice line that adds a nullable remaining quantity to the order line it extends. It is
 * built from an OrderDetailsBaseDTO handed to the superclass constructor.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * DTO for Retailer to Dealer invoice details
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class RetailerToDealerInvoiceDetailsDTO extends RetailerToDealerOrderDetailDTO {
	@SerializedName("RemainingQuantity")
	private Double remainingQuantity;

	// Because this is the only constructor, the class has no no-argument constructor. Gson, unless
	// given an InstanceCreator, then allocates instances without running any constructor.
	public RetailerToDealerInvoiceDetailsDTO(OrderDetailsBaseDTO dto) {
		super(dto);
	}

	public Double getRemainingQuantity() {
		return remainingQuantity;
	}

	public void setRemainingQuantity(Double remainingQuantity) {
		this.remainingQuantity = remainingQuantity;
	}
}
