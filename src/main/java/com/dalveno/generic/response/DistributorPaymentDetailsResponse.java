package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorPaymentDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorPaymentDetailsResponseData data;

    public DistributorPaymentDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorPaymentDetailsResponseData data) {
        this.data = data;
    }
}
