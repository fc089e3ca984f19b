package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class GarvoTecListResponse extends BaseResponse {
    @SerializedName("Data")
    private GarvoTecListResponseData data;

    public GarvoTecListResponseData getData() {
        return data;
    }

    public void setData(GarvoTecListResponseData data) {
        this.data = data;
    }
}
