/*
 * Binds the "Data" key of a BaseResponse envelope directly to one ProductDeliveryAdviceDTO, the
 * same payload type as the return-stock response uses.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.google.gson.annotations.SerializedName;

public class SerialAdviceForReturnFromMainStockResponse extends BaseResponse {
	@SerializedName("Data")
	private ProductDeliveryAdviceDTO data;

	public ProductDeliveryAdviceDTO getData() {
		return data;
	}

	public void setData(ProductDeliveryAdviceDTO data) {
		this.data = data;
	}
}
