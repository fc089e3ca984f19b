package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDeliveryDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorDeliveryDetailsResponseData data;

    public DistributorDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
