/*
 * Holds an order with its customer, detail lines, product and free item lists with serials, and
 * the return side of the order: returned items, a reason and the total amount returned. Gson reads
 * and writes the fields under their capitalized SerializedName keys, and Jackson leaves nulls out
 * on write. Other order data is inherited from OrderBaseDTO.
 */
package com.dalveno.generic.dto;

import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents secondary order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class FenroBexDTO extends OrderBaseDTO {
	// When Jackson reads this type, unknown keys are ignored instead of failing. Only Customer and
	// FenroBexDetailList carry JsonProperty; the other fields get lower camel keys from
	// their getters.
	@SerializedName("Customer")
	private CustomerDTO mCustomer = null;

	// Same element type as productList but a separate list, so a consumer tells free items from
	// sold items by which list holds them.
	@SerializedName("FreeItemList")
	private List<ProductAndSerialDTO> freeItemList;

	@SerializedName("Image")
	private String image;

	// Boxed Integer set on its own; nothing here keeps it equal to the size of any list.
	@SerializedName("ItemCount")
	private Integer itemCount;

	@SerializedName("ProductList")
	private List<ProductAndSerialDTO> productList;

	// Items come from the microservice package's OrderReturnItemDto, not from this package's DTOs.
	@SerializedName("ReturnList")
	private List<OrderReturnItemDto> returnList;

	@SerializedName("ReturnReason")
	private ReturnReasonDTO returnReason;
	
	// Plain strings, apart from the serials held inside each ProductAndSerialDTO; nothing here
	// checks the two against each other.
	@SerializedName("SerialList")
	private List<String> serialList;

	// The explicit null initializers here and on mCustomer match the default, so a new object has
	// neither until a setter runs.
	@SerializedName("FenroBexDetailList")
	private List<FenroBexDetailDTO> mFenroBexDetailList = null;
	
	@SerializedName("TotalReturnAmount")
	private Double totalReturnAmount;

	@JsonProperty("Customer")
	public CustomerDTO getCustomer() {
		return mCustomer;
	}

	public List<ProductAndSerialDTO> getFreeItemList() {
		return freeItemList;
	}

	public String getImage() {
		return image;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public List<ProductAndSerialDTO> getProductList() {
		return productList;
	}

	public List<OrderReturnItemDto> getReturnList() {
		return returnList;
	}

	public ReturnReasonDTO getReturnReason() {
		return returnReason;
	}

	@JsonProperty("FenroBexDetailList")
	public List<FenroBexDetailDTO> getFenroBexDetailList() {
		return mFenroBexDetailList;
	}

	public List<String> getSerialList() {
		return serialList;
	}

	public Double getTotalReturnAmount() {
		return totalReturnAmount;
	}

	// This setter and setFenroBexDetailList return this for chaining; the other setters
	// return nothing.
	public FenroBexDTO setCustomer(CustomerDTO customer) {
		this.mCustomer = customer;
		return this;
	}

	public void setFreeItemList(List<ProductAndSerialDTO> freeItemList) {
		this.freeItemList = freeItemList;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public void setProductList(List<ProductAndSerialDTO> productList) {
		this.productList = productList;
	}

	public void setReturnList(List<OrderReturnItemDto> returnList) {
		this.returnList = returnList;
	}

	public void setReturnReason(ReturnReasonDTO returnReason) {
		this.returnReason = returnReason;
	}

	public FenroBexDTO setFenroBexDetailList(List<FenroBexDetailDTO> fenroBexDetailList) {
		this.mFenroBexDetailList = fenroBexDetailList;
		return this;
	}

	public void setSerialList(List<String> serialList) {
		this.serialList = serialList;
	}

	public void setTotalReturnAmount(Double totalReturnAmount) {
		this.totalReturnAmount = totalReturnAmount;
	}
	
}
