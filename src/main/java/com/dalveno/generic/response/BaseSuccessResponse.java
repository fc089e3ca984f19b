package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseSuccessResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseSuccessResponseData data;

    public BaseSuccessResponseData getData() {
        return data;
    }

    public void setData(BaseSuccessResponseData data) {
        this.data = data;
    }
}
