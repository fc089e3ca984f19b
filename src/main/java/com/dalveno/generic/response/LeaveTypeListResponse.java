package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class LeaveTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private LeaveTypeListResponseData data;

    public LeaveTypeListResponseData getData() {
        return data;
    }

    public void setData(LeaveTypeListResponseData data) {
        this.data = data;
    }
}
