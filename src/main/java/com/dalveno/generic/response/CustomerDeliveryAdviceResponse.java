package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerDeliveryAdviceResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerDeliveryAdviceResponseData data;

    public CustomerDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
