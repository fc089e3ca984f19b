package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorPaymentListResponse extends BaseResponse {

    @SerializedName("Data")
    private DistributorPaymentListResponseData mdata;

    public DistributorPaymentListResponseData getData() {
        return mdata;
    }

    public void setData(DistributorPaymentListResponseData mdata) {
        this.mdata = mdata;
    }
}
