package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerInvoiceResponseData {
    @SerializedName("CustomerInvoice")
    private CustomerInvoiceDTO customerInvoice;

    public CustomerInvoiceDTO getCustomerInvoice() {
        return customerInvoice;
    }

    public void setCustomerInvoice(CustomerInvoiceDTO customerInvoice) {
        this.customerInvoice = customerInvoice;
    }
}
