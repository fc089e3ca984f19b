package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorStockListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorStockListResponseData data;

    public DistributorStockListResponseData getData() {
        return data;
    }

    public void setData(DistributorStockListResponseData data) {
        this.data = data;
    }
}
