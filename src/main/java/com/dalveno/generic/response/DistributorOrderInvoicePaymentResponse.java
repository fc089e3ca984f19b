/*
 * Envelope extending BaseResponse whose capitalised "Data" key Gson reads into
 * DistributorOrderInvoicePaymentResponseData. That payload holds one daily payment status object.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorOrderInvoicePaymentResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorOrderInvoicePaymentResponseData data;

    public DistributorOrderInvoicePaymentResponseData getData() {
        return data;
    }

    public void setData(DistributorOrderInvoicePaymentResponseData data) {
        this.data = data;
    }
}
