package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorDetailsResponseData data;

    public DistributorDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorDetailsResponseData data) {
        this.data = data;
    }
}
