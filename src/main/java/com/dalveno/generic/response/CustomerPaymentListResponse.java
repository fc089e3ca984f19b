package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerPaymentListResponse extends BaseResponse {

    @SerializedName("Data")
    private CustomerPaymentListResponseData mdata;

    public CustomerPaymentListResponseData getData() {
        return mdata;
    }

    public void setData(CustomerPaymentListResponseData mdata) {
        this.mdata = mdata;
    }
}
