/*
 * Describes one campaign offer: an amount, an offer type string, a flag for whether the amount is
 * a percentage, and an optional product and quantity. Nothing here computes with these values;
 * they are only stored and read back.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class CampaignOfferDTO extends BaseEntityDTO {

	@SerializedName("Amount")
	private Double amount;

	@SerializedName("OfferType")
	private String offerType;

	// Boxed, so null differs from false. The accessors are named getPercentage and setPercentage,
	// so bean-style mappers see a property named percentage, while Gson reads the field and writes
	// IsPercentage.
	@SerializedName("IsPercentage")
	private Boolean isPercentage;

	@SerializedName("Product")
	private ProductDTO product;

	@SerializedName("Quantity")
	private Double quantity;

	public Double getAmount() {
		return amount;
	}

	public String getOfferType() {
		return offerType;
	}

	public Boolean getPercentage() {
		return isPercentage;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public void setPercentage(Boolean isPercentage) {
		this.isPercentage = isPercentage;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

}
