package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AttendanceUserListResponse extends BaseResponse {
    @SerializedName("Data")
    private AttendanceUserListResponseData data;

    public AttendanceUserListResponseData getData() {
        return data;
    }

    public void setData(AttendanceUserListResponseData data) {
        this.data = data;
    }
}
