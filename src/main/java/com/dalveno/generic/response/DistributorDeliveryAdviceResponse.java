package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDeliveryAdviceResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorDeliveryAdviceResponseData data;

    public DistributorDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
