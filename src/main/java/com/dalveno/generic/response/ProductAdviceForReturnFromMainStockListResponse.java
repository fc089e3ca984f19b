/*
 * BaseResponse subclass mapping the capital "Data" key to a
 * ProductAdviceForReturnFromMainStockListResponseData; its return-stock counterpart has the same
 * shape.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductAdviceForReturnFromMainStockListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductAdviceForReturnFromMainStockListResponseData data;

	public ProductAdviceForReturnFromMainStockListResponseData getData() {
		return data;
	}

	public void setData(ProductAdviceForReturnFromMainStockListResponseData data) {
		this.data = data;
	}

}
