package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerPaymentDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerPaymentDetailsResponseData data;

    public CustomerPaymentDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerPaymentDetailsResponseData data) {
        this.data = data;
    }
}
