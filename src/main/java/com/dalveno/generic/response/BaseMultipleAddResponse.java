package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseMultipleAddResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseMultipleAddResponseData data;

    public BaseMultipleAddResponseData getData() {
        return data;
    }

    public void setData(BaseMultipleAddResponseData data) {
        this.data = data;
    }
}
