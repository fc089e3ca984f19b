package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorReturnDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorReturnDetailsResponseData data;

    public DistributorReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnDetailsResponseData data) {
        this.data = data;
    }
}
