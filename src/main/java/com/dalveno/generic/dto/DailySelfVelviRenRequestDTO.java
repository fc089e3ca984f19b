/*
 * Carries a date, a market both as a nested MarketDTO and as a separate marketId, retailer
 * collection and sales targets, and a list of objects of its own type. It implements Serializable
 * directly instead of extending BaseDTO and has only Gson annotations. Nothing ties marketId to
 * the nested market; each is set on its own.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialisation of an instance also writes the nested market. It therefore fails with
 * NotSerializableException unless the MarketDTO it holds is serialisable.
 */
public class DailySelfVelviRenRequestDTO implements Serializable {

	@SerializedName("Date")
	private String date;
	@SerializedName("Market")
	private MarketDTO market;
	@SerializedName("MarketId")
	private Long marketId;
	@SerializedName("RetailerCollectionTarget")
	private Double retailerCollectionTarget;
	@SerializedName("RetailerSalesTarget")
	private Double retailerSalesTarget;
	@SerializedName("List")
	private List<DailySelfVelviRenRequestDTO> list;

	public String getDate() {
		return date;
	}

	public List<DailySelfVelviRenRequestDTO> getList() {
		return list;
	}

	public MarketDTO getMarket() {
		return market;
	}

	public Long getMarketId() {
		return marketId;
	}

	public Double getRetailerCollectionTarget() {
		return retailerCollectionTarget;
	}

	public Double getRetailerSalesTarget() {
		return retailerSalesTarget;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setList(List<DailySelfVelviRenRequestDTO> list) {
		this.list = list;
	}

	public void setMarket(MarketDTO market) {
		this.market = market;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setRetailerCollectionTarget(Double retailerCollectionTarget) {
		this.retailerCollectionTarget = retailerCollectionTarget;
	}

	public void setRetailerSalesTarget(Double retailerSalesTarget) {
		this.retailerSalesTarget = retailerSalesTarget;
	}

}
