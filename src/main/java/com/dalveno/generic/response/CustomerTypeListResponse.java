package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerTypeListResponseData data;

    public CustomerTypeListResponseData getData() {
        return data;
    }

    public void setData(CustomerTypeListResponseData data) {
        this.data = data;
    }
}
