package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorReturnListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorReturnListResponseData data;

    public DistributorReturnListResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnListResponseData data) {
        this.data = data;
    }
}
