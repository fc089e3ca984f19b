package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class FenroBexResetResponse extends BaseResponse {
    @SerializedName("OrderId")
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
