/*
 * Holds the same filter fields, keys and accessors as OrderVsDeliveryBySkuRequest, but as a
 * separate class with no shared parent, so a change to one must be copied to the other by hand.
 * Gson maps each field by its @SerializedName key, and the class checks nothing.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class OrderVsDeliveryByUserRequest {
	/**
	 * Defaults to false when it is not set or not present in the JSON.
	 */
	@SerializedName("digDown")
	private boolean digDown;
	@SerializedName("distributorId")
	private Long distributorId;
	/**
	 * Dates are kept as strings; no format or ordering is enforced here.
	 */
	@SerializedName("fromDate")
	private String fromDate;
	@SerializedName("guid")
	private String guid;
	@SerializedName("marketId")
	private Long marketId;
	/**
	 * Boxed ids stay null when unset, and Gson leaves null fields out of its output by default.
	 */
	@SerializedName("solnoToId")
	private Long solnoToId;
	@SerializedName("productId")
	private Long productId;
	@SerializedName("retailerId")
	private Long retailerId;
	@SerializedName("toDate")
	private String toDate;

	public Long getDistributorId() {
		return distributorId;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getGuid() {
		return guid;
	}

	public Long getMarketId() {
		return marketId;
	}

	public Long getSolnoToId() {
		return solnoToId;
	}

	public Long getProductId() {
		return productId;
	}

	public Long getRetailerId() {
		return retailerId;
	}

	public String getToDate() {
		return toDate;
	}

	public boolean isDigDown() {
		return digDown;
	}

	public void setDigDown(boolean digDown) {
		this.digDown = digDown;
	}

	public void setDistributorId(Long distributorId) {
		this.distributorId = distributorId;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setSolnoToId(Long solnoToId) {
		this.solnoToId = solnoToId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public void setRetailerId(Long retailerId) {
		this.retailerId = retailerId;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

}
