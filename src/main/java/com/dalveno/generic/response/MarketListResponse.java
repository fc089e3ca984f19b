package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MarketListResponse extends BaseResponse {
    @SerializedName("Data")
    private MarketListResponseData data;

    public MarketListResponseData getData() {
        return data;
    }

    public void setData(MarketListResponseData data) {
        this.data = data;
    }
}
