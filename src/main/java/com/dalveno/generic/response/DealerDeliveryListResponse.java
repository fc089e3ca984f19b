/*
 * Envelope extending BaseResponse: Gson reads "Data" into a DealerDeliveryListResponseData, whose
 * "content" array holds DealerDeliveryChallanDTO entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerDeliveryListResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerDeliveryListResponseData data;

    public DealerDeliveryListResponseData getData() {
        return data;
    }

    public void setData(DealerDeliveryListResponseData data) {
        this.data = data;
    }
}
