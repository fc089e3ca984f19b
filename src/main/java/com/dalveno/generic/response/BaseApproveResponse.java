package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseApproveResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }

    public void setData(BaseApproveResponseData data) {
        this.data = data;
    }
}
