/*
 * Extends ReturnDTO with a customer, an AddToMainStock flag and a list of further
 * CustomerReturnDTO objects. Because the list holds the class itself, each element can carry its
 * own customer and list, and nothing here limits the depth. The getters carry @JsonProperty names
 * that match the Gson names, and the customer and list setters return this.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerReturnDTO extends ReturnDTO {
	@SerializedName("Customer")
	private CustomerDTO mCustomer;

	@SerializedName("List")
	private List<CustomerReturnDTO> mList;

	// Boolean wrapper: it is null when the key is absent, which is distinct from an explicit
	// false.
	@SerializedName("AddToMainStock")
	private Boolean addToMainStock;

	@JsonProperty("AddToMainStock")
	public Boolean getAddToMainStock() {
		return addToMainStock;
	}

	@JsonProperty("Customer")
	public CustomerDTO getCustomer() {
		return mCustomer;
	}

	@JsonProperty("List")
	public List<CustomerReturnDTO> getList() {
		return mList;
	}

	public void setAddToMainStock(Boolean addToMainStock) {
		this.addToMainStock = addToMainStock;
	}

	public CustomerReturnDTO setCustomer(CustomerDTO customer) {
		mCustomer = customer;
		return this;
	}

	public CustomerReturnDTO setList(List<CustomerReturnDTO> list) {
		mList = list;
		return this;
	}

}
