/*
 * Gson envelope extending BaseResponse: the "Data" key becomes a DealerDeliveryAdviceResponseData,
 * which in turn wraps a single DealerDeliveryChallanDTO.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerDeliveryAdviceResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerDeliveryAdviceResponseData data;

    public DealerDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(DealerDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
