package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDeliveryListResponse extends BaseResponse {

    /**
     * Bound to "Data"; the list itself sits one level down.
     */
    @SerializedName("Data")
    private DistributorDeliveryListResponseData data;

    public DistributorDeliveryListResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryListResponseData data) {
        this.data = data;
    }
}
