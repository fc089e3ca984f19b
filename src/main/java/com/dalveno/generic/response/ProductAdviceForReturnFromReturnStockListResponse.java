/*
 * BaseResponse subclass mapping the capital "Data" key to a
 * ProductAdviceForReturnFromReturnStockListResponseData, mirroring the main-stock variant with
 * only the payload type differing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductAdviceForReturnFromReturnStockListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductAdviceForReturnFromReturnStockListResponseData data;

	public ProductAdviceForReturnFromReturnStockListResponseData getData() {
		return data;
	}

	public void setData(ProductAdviceForReturnFromReturnStockListResponseData data) {
		this.data = data;
	}

}
