/*
 * Microservice reply model whose "data" key maps straight to one CustomerInvoiceListDTO, the same
 * shape CustomerInvoiceDetailsResponse uses.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerInvoicePreviewResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private CustomerInvoiceListDTO data;

    public CustomerInvoiceListDTO getData() {
        return data;
    }

    public void setData(CustomerInvoiceListDTO data) {
        this.data = data;
    }
}
