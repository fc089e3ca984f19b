/*
 * Holds one line's demand and sale figures, its price and its product. Gson maps them through the
 * @SerializedName keys, and Jackson maps them through the getters and leaves nulls out.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one product's demand and sale figures within a BrareZaDTO. All values are boxed and
 * may be null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class BrareZaDetailDTO extends BaseEntityDTO {

	@SerializedName("DemandAmount")
	private Double demandAmount;

	@SerializedName("DemandInPack")
	private Double demandInPack;

	@SerializedName("DemandInUnit")
	private Double demandInUnit;

	@SerializedName("DemandInVolume")
	private Double demandInVolume;

	// Price is stored on its own. No amount is derived from price and quantity here, so
	// demandAmount and saleAmount stay whatever the sender or caller set.
	@SerializedName("Price")
	private Double price;

	@SerializedName("Product")
	private ProductDTO product;

	// Unlike most fields, quantity has no @SerializedName, so Gson uses the field name itself and
	// writes the key quantity rather than a capitalised one. Renaming the field changes that JSON
	// key.
	private Double quantity;

	@SerializedName("SaleAmount")
	private Double saleAmount;

	@SerializedName("SaleInPack")
	private Double saleInPack;

	@SerializedName("SaleInUnit")
	private Double saleInUnit;

	@SerializedName("SaleInVolume")
	private Double saleInVolume;

	// As with quantity, without @SerializedName Gson reads and writes this under the key
	// saleQuantity, so renaming the field would break existing JSON.
	private Double saleQuantity;

	public Double getDemandAmount() {
		return demandAmount;
	}

	public Double getDemandInPack() {
		return demandInPack;
	}

	public Double getDemandInUnit() {
		return demandInUnit;
	}

	public Double getDemandInVolume() {
		return demandInVolume;
	}

	public Double getPrice() {
		return price;
	}

	public ProductDTO getProduct() {
		return product;
	}

	// Returns the boxed value, so a caller that unboxes it into a double gets a
	// NullPointerException when no quantity was set.
	public Double getQuantity() {
		return quantity;
	}

	public Double getSaleAmount() {
		return saleAmount;
	}

	public Double getSaleInPack() {
		return saleInPack;
	}

	public Double getSaleInUnit() {
		return saleInUnit;
	}

	public Double getSaleInVolume() {
		return saleInVolume;
	}

	public Double getSaleQuantity() {
		return saleQuantity;
	}

	public void setDemandAmount(Double demandAmount) {
		this.demandAmount = demandAmount;
	}

	public void setDemandInPack(Double demandInPack) {
		this.demandInPack = demandInPack;
	}

	public void setDemandInUnit(Double demandInUnit) {
		this.demandInUnit = demandInUnit;
	}

	public void setDemandInVolume(Double demandInVolume) {
		this.demandInVolume = demandInVolume;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public void setSaleAmount(Double saleAmount) {
		this.saleAmount = saleAmount;
	}

	public void setSaleInPack(Double saleInPack) {
		this.saleInPack = saleInPack;
	}

	public void setSaleInUnit(Double saleInUnit) {
		this.saleInUnit = saleInUnit;
	}

	public void setSaleInVolume(Double saleInVolume) {
		this.saleInVolume = saleInVolume;
	}

	public void setSaleQuantity(Double saleQuantity) {
		this.saleQuantity = saleQuantity;
	}

}
