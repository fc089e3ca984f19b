package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerInvoiceListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerInvoiceListResponseData data;

    public CustomerInvoiceListResponseData getData() {
        return data;
    }

    public void setData(CustomerInvoiceListResponseData data) {
        this.data = data;
    }
}
