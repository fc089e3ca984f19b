package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodListResponse extends BaseResponse {
    @SerializedName("Data")
    private PaymentMethodListResponseData data;

    public PaymentMethodListResponseData getData() {
        return data;
    }

    public void setData(PaymentMethodListResponseData data) {
        this.data = data;
    }
}
