/*
 * Pairs a product with a quantity on top of BaseEntityDTO's fields, under the Jackson names
 * Product and Quantity, leaving null properties out of output.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"Id", "Active", "Deleted", 
	"CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OfferProductDTO extends BaseEntityDTO {

	@JsonProperty("Product")
	private ProductDTO product;
	
	// Starts at 0.0, so JSON without Quantity reads as 0.0 rather than null and, under NON_NULL,
	// is still written unless set to null.
	@JsonProperty("Quantity")
	private Double quantity = 0d;

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}
	
}
