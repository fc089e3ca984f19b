package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserLeaveListResponse extends BaseResponse {
    @SerializedName("Data")
    private UserLeaveListResponseData data;

    public UserLeaveListResponseData getData() {
        return data;
    }

    public void setData(UserLeaveListResponseData data) {
        this.data = data;
    }
}
