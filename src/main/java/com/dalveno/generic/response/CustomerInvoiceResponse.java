package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerInvoiceResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerInvoiceResponseData data;

    public CustomerInvoiceResponseData getData() {
        return data;
    }

    public void setData(CustomerInvoiceResponseData data) {
        this.data = data;
    }
}
