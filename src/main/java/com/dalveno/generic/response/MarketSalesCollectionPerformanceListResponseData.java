/*
 * Keeps MarketDailySalesAndCollectionPerformanceDTO entries read from the "content" array under
 * the "Data" key. The list is null when the key is missing and empty when the array is empty.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market sales collection performance list response data
 *
 */
public class MarketSalesCollectionPerformanceListResponseData {
	@SerializedName("content")
	public List<MarketDailySalesAndCollectionPerformanceDTO> content;

	public List<MarketDailySalesAndCollectionPerformanceDTO> getContent() {
		return content;
	}

	public void setContent(List<MarketDailySalesAndCollectionPerformanceDTO> content) {
		this.content = content;
	}
}
