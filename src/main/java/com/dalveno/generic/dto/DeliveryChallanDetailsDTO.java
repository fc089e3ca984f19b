package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Unknown keys are skipped when Jackson reads this.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class DeliveryChallanDetailsDTO extends BaseEntityDTO {

	// Gson calls the no-arg constructor, so a missing key keeps 0.0. An explicit JSON null
	// replaces it, and delivered() then fails on unboxing.
	@SerializedName("DeliveringQuantity")
	private Double deliveringQuantity = 0.0;

	@SerializedName("Pack")
	private Double pack;

	@SerializedName("Product")
	private ProductDTO mProduct = null;

	@SerializedName("Quantity")
	private Double mQuantity = 0.0;

	@SerializedName("Unit")
	private Double unit;

	@SerializedName("Volume")
	private Double volume;

	public DeliveryChallanDetailsDTO() {
		super();
	}

	// Subtracts a delivered amount from the quantity still to deliver and returns what is left,
	// e.g. 10.0 then delivered(4.0) gives 6.0. There is no floor, so delivering more than remains
	// goes negative. A null argument throws NullPointerException.
	public Double delivered(Double deliveringQuantity) {
		this.deliveringQuantity = this.deliveringQuantity - deliveringQuantity;
		return this.deliveringQuantity;
	}

	/**
	 * @return the deliveringQuantity
	 */
	@JsonIgnore
	public Double getDeliveringQuantity() {
		return deliveringQuantity;
	}

	/**
	 * @return the pack
	 */
	public Double getPack() {
		return pack;
	}

	/**
	 * @return the product
	 */
	@JsonProperty("Product")
	public ProductDTO getProduct() {
		return mProduct;
	}

	/**
	 * @return the quantity
	 */
	@JsonProperty("Quantity")
	public Double getQuantity() {
		return mQuantity;
	}

	/**
	 * @return the unit
	 */
	public Double getUnit() {
		return unit;
	}

	/**
	 * @return the volume
	 */
	public Double getVolume() {
		return volume;
	}

	/**
	 * @param deliveringQuantity the deliveringQuantity to set
	 */
	public void setDeliveringQuantity(Double deliveringQuantity) {
		this.deliveringQuantity = deliveringQuantity;
	}

	/**
	 * @param pack the pack to set
	 */
	public void setPack(Double pack) {
		this.pack = pack;
	}

	/**
	 * @param product the product to set
	 */
	public DeliveryChallanDetailsDTO setProduct(ProductDTO product) {
		this.mProduct = product;
		return this;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public DeliveryChallanDetailsDTO setQuantity(Double quantity) {
		this.mQuantity = quantity;
		return this;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(Double unit) {
		this.unit = unit;
	}

	/**
	 * @param volume the volume to set
	 */
	public void setVolume(Double volume) {
		this.volume = volume;
	}

}
