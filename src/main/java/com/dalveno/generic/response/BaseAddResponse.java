package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseAddResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseAddResponseData data;

    public BaseAddResponseData getData() {
        return data;
    }

    public void setData(BaseAddResponseData data) {
        this.data = data;
    }
}
