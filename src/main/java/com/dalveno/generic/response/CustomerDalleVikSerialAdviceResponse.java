/*
 * Gson response type whose "Data" key maps straight onto a ProductDeliveryAdviceDTO, unlike the
 * envelopes here that wrap a separate ...Data class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerDalleVikSerialAdviceResponse extends BaseResponse {

    @SerializedName("Data")
    private ProductDeliveryAdviceDTO data;

    public ProductDeliveryAdviceDTO getData() {
        return data;
    }

    public void setData(ProductDeliveryAdviceDTO data) {
        this.data = data;
    }
}
