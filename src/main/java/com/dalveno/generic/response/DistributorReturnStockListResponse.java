package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorReturnStockListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorReturnStockListResponseData data;

    public DistributorReturnStockListResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnStockListResponseData data) {
        this.data = data;
    }
}
