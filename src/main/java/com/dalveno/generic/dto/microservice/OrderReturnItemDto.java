package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderReturnItemDto implements Serializable {

	/**
	 * The JSON keys are capitalized and differ from the field names, so these annotations, not the
	 * field names, decide the wire format.
	 */
	@SerializedName("Deleted")
	private Boolean deleted;

	@SerializedName("Id")
	private Long id;

	/**
	 * Java serialization of this item also serializes product. ProductDTO must therefore be
	 * Serializable too, or writing fails with NotSerializableException.
	 */
	@SerializedName("Product")
	private ProductDTO product;

	@SerializedName("ReturnValue")
	private Double returnValue;

	@SerializedName("Unit")
	private Double unit;

	/**
	 * 
	 * @return The deleted
	 */
	public Boolean getDeleted() {
		return deleted;
	}

	/**
	 * 
	 * @return The id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * 
	 * @return The product
	 */
	public ProductDTO getProduct() {
		return product;
	}

	/**
	 * 
	 * @return The returnValue
	 */
	public Double getReturnValue() {
		return returnValue;
	}

	/**
	 * 
	 * @return The unit
	 */
	public Double getUnit() {
		return unit;
	}

	/**
	 * 
	 * @param deleted The Deleted
	 */
	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * 
	 * @param id The Id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 
	 * @param product The Product
	 */
	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	/**
	 * 
	 * @param returnValue The ReturnValue
	 */
	public void setReturnValue(Double returnValue) {
		this.returnValue = returnValue;
	}

	/**
	 * 
	 * @param unit The Unit
	 */
	public void setUnit(Double unit) {
		this.unit = unit;
	}
}
