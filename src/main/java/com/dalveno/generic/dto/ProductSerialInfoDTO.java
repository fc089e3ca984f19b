/*
 * Records a product's two serial strings together with a customer, a distributor and four Long ids
 * named for customer and distributor deliveries and returns. Gson maps the capitalised
 * @SerializedName keys, while Jackson maps names from the getters and drops nulls. No setter
 * validates its input.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductSerialInfoDTO extends BaseEntityDTO {

	// Customer and distributor are independent fields, and nothing here requires either of them,
	// or both, to be set.
	@SerializedName("Customer")
	private CustomerDTO customer;

	// The four ids are boxed Long values, so an unset id stays null rather than 0 and is left out
	// of JSON that Jackson writes. Code reading them must check for null before unboxing.
	@SerializedName("CustomerDeliveryId")
	private Long customerDeliveryId;

	@SerializedName("CustomerReturnId")
	private Long customerReturnId;

	@SerializedName("Distributor")
	private DistributorDTO distributor;

	@SerializedName("DistributorDeliveryId")
	private Long distributorDeliveryId;

	@SerializedName("DistributorReturnId")
	private Long distributorReturnId;

	@SerializedName("Product")
	private ProductDTO product;

	// Both serial strings are stored exactly as given, with no trimming, format or uniqueness
	// check.
	@SerializedName("SerialOne")
	private String serialOne;

	@SerializedName("SerialTwo")
	private String serialTwo;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public Long getCustomerDeliveryId() {
		return customerDeliveryId;
	}

	public Long getCustomerReturnId() {
		return customerReturnId;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public Long getDistributorDeliveryId() {
		return distributorDeliveryId;
	}

	public Long getDistributorReturnId() {
		return distributorReturnId;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public String getSerialOne() {
		return serialOne;
	}

	public String getSerialTwo() {
		return serialTwo;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setCustomerDeliveryId(Long customerDeliveryId) {
		this.customerDeliveryId = customerDeliveryId;
	}

	public void setCustomerReturnId(Long customerReturnId) {
		this.customerReturnId = customerReturnId;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setDistributorDeliveryId(Long distributorDeliveryId) {
		this.distributorDeliveryId = distributorDeliveryId;
	}

	public void setDistributorReturnId(Long distributorReturnId) {
		this.distributorReturnId = distributorReturnId;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setSerialOne(String serialOne) {
		this.serialOne = serialOne;
	}

	public void setSerialTwo(String serialTwo) {
		this.serialTwo = serialTwo;
	}

}
