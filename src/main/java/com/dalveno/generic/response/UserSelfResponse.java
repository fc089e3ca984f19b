package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserSelfResponse extends BaseResponse {
    @SerializedName("Data")
    private UserSelfResponseData data;

    public UserSelfResponseData getData() {
        return data;
    }

    public void setData(UserSelfResponseData data) {
        this.data = data;
    }
}
