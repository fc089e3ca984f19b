/*
 * Reads the zero-invoiced customer list wrapper from the lowercase "data" key; the customers
 * themselves sit one level down under "content".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ZeroInvoicedCustomerListResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private ZeroInvoicedCustomerListResponseData data;

    public ZeroInvoicedCustomerListResponseData getData() {
        return data;
    }

    public void setData(ZeroInvoicedCustomerListResponseData data) {
        this.data = data;
    }
}
