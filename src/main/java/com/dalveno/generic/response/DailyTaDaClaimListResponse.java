package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DailyTaDaClaimListResponse extends BaseResponse {
    @SerializedName("Data")
    private DailyTaDaClaimListResponseData data;

    public DailyTaDaClaimListResponseData getData() {
        return data;
    }

    public void setData(DailyTaDaClaimListResponseData data) {
        this.data = data;
    }
}
