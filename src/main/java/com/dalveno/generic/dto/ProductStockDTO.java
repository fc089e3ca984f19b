/*
 * Gives a product's stock as a quantity and a value.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductStockDTO extends BaseEntityDTO {

	@SerializedName(value = "Product")
	private ProductDTO mProduct;

	@SerializedName(value = "Quantity")
	private Double mQuantity;
	
	// Value is a primitive double, so it defaults to 0.0 and is never null. Jackson therefore
	// always writes it despite NON_NULL, and a missing value looks the same as a real zero.
	// Quantity, by contrast, is a boxed Double that may be null.
	@SerializedName(value = "Value")
	private double value;

	@JsonProperty("Product")
	public ProductDTO getProduct() {
		return mProduct;
	}

	@JsonProperty("Quantity")
	public Double getQuantity() {
		return mQuantity;
	}

	public double getValue() {
		return value;
	}

	// The product and quantity setters return this for chaining, while setValue returns nothing.
	public ProductStockDTO setProduct(ProductDTO mProduct) {
		this.mProduct = mProduct;
		return this;
	}

	public ProductStockDTO setQuantity(Double mQuantity) {
		this.mQuantity = mQuantity;
		return this;
	}

	public void setValue(double value) {
		this.value = value;
	}

}
