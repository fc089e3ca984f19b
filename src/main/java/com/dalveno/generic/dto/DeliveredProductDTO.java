package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * One delivered unit of a product with up to two serial strings. Nothing here checks that the
 * serials are present, distinct or well formed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DeliveredProductDTO extends BaseEntityDTO {

	@SerializedName("Product")
	private ProductDTO product;

	// Stored as given; blank and null are kept apart.
	@SerializedName("SerialOne")
	private String serialOne;

	@SerializedName("SerialTwo")
	private String serialTwo;

	/**
	 * @return the product
	 */
	public ProductDTO getProduct() {
		return product;
	}

	/**
	 * @return the serialOne
	 */
	public String getSerialOne() {
		return serialOne;
	}

	/**
	 * @return the serialTwo
	 */
	public String getSerialTwo() {
		return serialTwo;
	}

	/**
	 * @param product the product to set
	 */
	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	/**
	 * @param serialOne the serialOne to set
	 */
	public void setSerialOne(String serialOne) {
		this.serialOne = serialOne;
	}

	/**
	 * @param serialTwo the serialTwo to set
	 */
	public void setSerialTwo(String serialTwo) {
		this.serialTwo = serialTwo;
	}

}
