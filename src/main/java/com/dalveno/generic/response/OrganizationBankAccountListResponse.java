package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrganizationBankAccountListResponse extends BaseResponse {
    @SerializedName("Data")
    private OrganizationBankAccountListResponseData data;

    public OrganizationBankAccountListResponseData getData() {
        return data;
    }

    public void setData(OrganizationBankAccountListResponseData data) {
        this.data = data;
    }
}
