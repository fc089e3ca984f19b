package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderApproveResponse extends BaseResponse {
    @SerializedName("Data")
    private OrderApproveResponseData data;

    public OrderApproveResponseData getData() {
        return data;
    }

    public void setData(OrderApproveResponseData data) {
        this.data = data;
    }
}
