package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerReturnListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerReturnListResponseData data;

    public CustomerReturnListResponseData getData() {
        return data;
    }

    public void setData(CustomerReturnListResponseData data) {
        this.data = data;
    }
}
