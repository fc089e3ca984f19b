/*
 * Despite "List" in its name, "Data" maps to a single ProductDeliveryAdviceDTO rather than a list,
 * so the shape matches the main-stock response.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.google.gson.annotations.SerializedName;

public class SerialAdviceForReturnFromReturnStockListResponse extends BaseResponse {
	@SerializedName("Data")
	private ProductDeliveryAdviceDTO data;

	public ProductDeliveryAdviceDTO getData() {
		return data;
	}

	public void setData(ProductDeliveryAdviceDTO data) {
		this.data = data;
	}
}
