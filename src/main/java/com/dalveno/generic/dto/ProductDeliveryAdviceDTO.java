/*
 * Carries one product with a remaining quantity and two lists of serial strings. Gson reads these
 * under the capitalised keys, and Jackson reads them through the getters and omits nulls. It
 * extends BaseDTO rather than BaseEntityDTO.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductDeliveryAdviceDTO extends BaseDTO {

	@SerializedName("Product")
	private ProductDTO product;

	@SerializedName("Remaining")
	private Double remaining;

	// The two serial lists are separate: nothing here pairs them by index or checks that they are
	// the same length. Each is stored and returned by reference and may be null.
	@SerializedName("SerialOneList")
	private List<String> serialOneList;

	@SerializedName("SerialTwoList")
	private List<String> serialTwoList;

	public ProductDTO getProduct() {
		return product;
	}

	public Double getRemaining() {
		return remaining;
	}

	public List<String> getSerialOneList() {
		return serialOneList;
	}

	public List<String> getSerialTwoList() {
		return serialTwoList;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setRemaining(Double remaining) {
		this.remaining = remaining;
	}

	public void setSerialOneList(List<String> serialOneList) {
		this.serialOneList = serialOneList;
	}

	public void setSerialTwoList(List<String> serialTwoList) {
		this.serialTwoList = serialTwoList;
	}

}
