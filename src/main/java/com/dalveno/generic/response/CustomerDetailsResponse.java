package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerDetailsResponseData data;

    public CustomerDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerDetailsResponseData data) {
        this.data = data;
    }
}
