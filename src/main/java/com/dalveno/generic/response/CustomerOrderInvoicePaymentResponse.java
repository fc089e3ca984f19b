/*
 * Reply model whose capitalised "Data" object carries CustomerOrderInvoicePaymentResponseData,
 * plus the status code, message and timestamp inherited from BaseResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerOrderInvoicePaymentResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerOrderInvoicePaymentResponseData data;

    public CustomerOrderInvoicePaymentResponseData getData() {
        return data;
    }

    public void setData(CustomerOrderInvoicePaymentResponseData data) {
        this.data = data;
    }
}
