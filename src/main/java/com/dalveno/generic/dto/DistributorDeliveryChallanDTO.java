package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Delivery challan as sent by a distributor, linking its detail lines, invoices, returns and the
 * orders it came from. Gson and Jackson name some properties differently, so check both when
 * renaming.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DistributorDeliveryChallanDTO extends DeliveryChallanDTO {

	// Values must be JSON strings for Gson to read them.
	@SerializedName("AdditionalFields")
	private Map<String, String> additionalFields;

	@SerializedName("DeliveredProductList")
	private List<DeliveredProductDTO> deliveredProductList;

	// Double, while ProductCount is Integer, so the two counts don't share a type.
	@SerializedName("ItemCount")
	private Double itemCount;

	// Gson uses the key DeliveryDate for this field. Jackson names it from the getter, giving
	// deliveredAt. The value is a plain string and is never parsed here.
	@SerializedName("DeliveryDate")
	private String deliveredAt;

	@SerializedName("DetailList")
	private List<DistributorDeliveryChallanDetailsDTO> mDetailList;

	@SerializedName("InvoiceList")
	private List<GarvoTecDTO> mInvoiceList;

	@SerializedName("ReturnList")
	private List<DistributorReturnDTO> mReturnList;

	@SerializedName("OrderId")
	private Long orderId;

	// Sync codes of the source orders, kept as strings with no de-duplication.
	@SerializedName("OrderSyncCodeList")
	private List<String> orderSyncCodeList;

	@SerializedName("ProductCount")
	private Integer productCount;

	@SerializedName("SourceCode")
	private String sourceCode;

	/**
	 * @return the additionalFields
	 */
	public Map<String, String> getAdditionalFields() {
		return additionalFields;
	}

	/**
	 * @return the deliveredAt
	 */
	public String getDeliveredAt() {
		return deliveredAt;
	}

	/**
	 * @return the deliveredProductList
	 */
	public List<DeliveredProductDTO> getDeliveredProductList() {
		return deliveredProductList;
	}

	/**
	 * @return the mDetailList
	 */
	@JsonProperty("DetailList")
	public List<DistributorDeliveryChallanDetailsDTO> getDetailList() {
		return mDetailList;
	}

	/**
	 * @return the mInvoiceList
	 */
	@JsonProperty("InvoiceList")
	public List<GarvoTecDTO> getInvoiceList() {
		return mInvoiceList;
	}

	/**
	 * @return the itemCount
	 */
	public Double getItemCount() {
		return itemCount;
	}

	/**
	 * @return the orderId
	 */
	public Long getOrderId() {
		return orderId;
	}

	/**
	 * @return the orderSyncCodeList
	 */
	public List<String> getOrderSyncCodeList() {
		return orderSyncCodeList;
	}

	/**
	 * @return the productCount
	 */
	public Integer getProductCount() {
		return productCount;
	}

	/**
	 * @return the mReturnList
	 */
	@JsonProperty("ReturnList")
	public List<DistributorReturnDTO> getReturnList() {
		return mReturnList;
	}

	/**
	 * @return the sourceCode
	 */
	public String getSourceCode() {
		return sourceCode;
	}

	/**
	 * @param additionalFields the additionalFields to set
	 */
	public void setAdditionalFields(Map<String, String> additionalFields) {
		this.additionalFields = additionalFields;
	}

	/**
	 * @param deliveredAt the deliveredAt to set
	 */
	public void setDeliveredAt(String deliveredAt) {
		this.deliveredAt = deliveredAt;
	}

	/**
	 * @param deliveredProductList the deliveredProductList to set
	 */
	public void setDeliveredProductList(List<DeliveredProductDTO> deliveredProductList) {
		this.deliveredProductList = deliveredProductList;
	}

	/**
	 * @param mDetailList the mDetailList to set
	 */
	public DistributorDeliveryChallanDTO setDetailList(List<DistributorDeliveryChallanDetailsDTO> mDetailList) {
		this.mDetailList = mDetailList;
		return this;
	}

	/**
	 * @param mInvoiceList the mInvoiceList to set
	 */
	public DistributorDeliveryChallanDTO setInvoiceList(List<GarvoTecDTO> mInvoiceList) {
		this.mInvoiceList = mInvoiceList;
		return this;
	}

	/**
	 * @param itemCount the itemCount to set
	 */
	public void setItemCount(Double itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param orderSyncCodeList the orderSyncCodeList to set
	 */
	public void setOrderSyncCodeList(List<String> orderSyncCodeList) {
		this.orderSyncCodeList = orderSyncCodeList;
	}

	/**
	 * @param productCount the productCount to set
	 */
	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	/**
	 * @param mReturnList the mReturnList to set
	 */
	public DistributorDeliveryChallanDTO setReturnList(List<DistributorReturnDTO> mReturnList) {
		this.mReturnList = mReturnList;
		return this;
	}

	/**
	 * @param sourceCode the sourceCode to set
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

}
