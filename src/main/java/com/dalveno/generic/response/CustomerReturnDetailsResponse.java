package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerReturnDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerReturnDetailsResponseData data;

    public CustomerReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerReturnDetailsResponseData data) {
        this.data = data;
    }
}
