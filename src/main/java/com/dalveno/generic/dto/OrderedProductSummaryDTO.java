/*
 * Summarises one ordered product: amount, pack, quantity, unit and volume beside the product
 * itself, on top of the fields inherited from BaseDTO. Gson reads and writes the capitalised keys
 * from @SerializedName, while Jackson names these fields after their getters.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * NON_NULL makes Jackson drop null properties, and every field here is boxed, so an unset figure
 * is left out rather than written as 0.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OrderedProductSummaryDTO extends BaseDTO{

	@SerializedName("Amount")
	private Double amount;
	@SerializedName("Pack")
	private Double pack;
	@SerializedName("Product")
	private ProductDTO product;
	@SerializedName("Quantity")
	private Double quantity;
	@SerializedName("Unit")
	private Double unit;
	@SerializedName("Volume")
	private Double volume;

	public Double getAmount() {
		return amount;
	}

	public Double getPack() {
		return pack;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public Double getUnit() {
		return unit;
	}

	public Double getVolume() {
		return volume;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setPack(Double pack) {
		this.pack = pack;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public void setUnit(Double unit) {
		this.unit = unit;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

}
