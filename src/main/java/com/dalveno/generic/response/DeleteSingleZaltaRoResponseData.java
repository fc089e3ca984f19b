package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DeleteSingleZaltaRoResponseData {
    @SerializedName("success")
    private Boolean success;

    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
