package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorBankAccountListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorBankAccountListResponseData data;

    public DistributorBankAccountListResponseData getData() {
        return data;
    }

    public void setData(DistributorBankAccountListResponseData data) {
        this.data = data;
    }
}
