/*
 * BaseResponse subclass mapping the capital "Data" key to a
 * ProductSerialInfoDistributorMainStockListResponseData, which holds a list of
 * ProductSerialInfoDTO.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductSerialInfoDistributorMainStockListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductSerialInfoDistributorMainStockListResponseData data;

	public ProductSerialInfoDistributorMainStockListResponseData getData() {
		return data;
	}

	public void setData(ProductSerialInfoDistributorMainStockListResponseData data) {
		this.data = data;
	}

}
