/*
 * BaseResponse subclass mapping the capital "Data" key to a ProductSalesTargetListResponseData
 * holding the sales target list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductSalesTargetListResponse extends BaseResponse {

	@SerializedName("Data")
	private ProductSalesTargetListResponseData data;

	public ProductSalesTargetListResponseData getData() {
		return data;
	}

	public void setData(ProductSalesTargetListResponseData data) {
		this.data = data;
	}
	
}
