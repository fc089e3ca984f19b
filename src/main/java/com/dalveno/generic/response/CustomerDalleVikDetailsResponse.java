/*
 * Gson envelope extending BaseResponse; its one payload is read from the JSON key "Data" and stays
 * null when that key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerDalleVikDetailsResponse extends BaseResponse {

    @SerializedName("Data")
    private CustomerDalleVikDetailsResponseData data;

    public CustomerDalleVikDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerDalleVikDetailsResponseData data) {
        this.data = data;
    }
}
