package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class GarvoTecResponse extends BaseResponse {
    @SerializedName("Data")
    private GarvoTecResponseData data;

    public GarvoTecResponseData getData() {
        return data;
    }

    public void setData(GarvoTecResponseData data) {
        this.data = data;
    }
}
