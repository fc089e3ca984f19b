/*
 * Reads a customer invoice list wrapper from the lowercase "data" key and, unlike the other
 * replies built on BaseMicroServiceResponse here, implements Serializable.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class fmcgCustomerInvoiceListResponse extends BaseMicroServiceResponse implements Serializable {

    @SerializedName("data")
    private fmcgCustomerInvoiceListResponseData data;

    public fmcgCustomerInvoiceListResponseData getData() {
        return data;
    }

    public void setData(fmcgCustomerInvoiceListResponseData data) {
        this.data = data;
    }
}
