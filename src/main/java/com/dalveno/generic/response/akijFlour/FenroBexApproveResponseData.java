package com.dalveno.generic.response.akijFlour;

import com.google.gson.annotations.SerializedName;

public class FenroBexApproveResponseData {
    @SerializedName("success")
    private Boolean success;

    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
