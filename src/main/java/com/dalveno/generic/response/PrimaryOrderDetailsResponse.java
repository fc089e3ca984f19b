package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class PrimaryOrderDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private PrimaryOrderDetailsResponseData data;

    public PrimaryOrderDetailsResponseData getData() {
        return data;
    }

    public void setData(PrimaryOrderDetailsResponseData data) {
        this.data = data;
    }
}
