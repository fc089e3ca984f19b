/*
 * Microservice reply model whose lowercase "data" key holds the customer list wrapper. Status and
 * error fields are inherited.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerListResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private CustomerListResponseData mData;

    public CustomerListResponseData getData() {
        return mData;
    }

    public void setData(CustomerListResponseData data) {
        this.mData = data;
    }

}
