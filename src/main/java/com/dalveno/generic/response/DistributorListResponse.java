package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorListResponseData data;

    public DistributorListResponseData getData() {
        return data;
    }

    public void setData(DistributorListResponseData data) {
        this.data = data;
    }
}
