package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class FenroBexListResponse extends BaseResponse {
    @SerializedName("Data")
    private FenroBexListResponseData data;

    public FenroBexListResponseData getData() {
        return data;
    }

    public void setData(FenroBexListResponseData data) {
        this.data = data;
    }
}
