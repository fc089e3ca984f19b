package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInvoiceListResponseData {
    @SerializedName("content")
    private List<CustomerInvoiceDTO> content;

    public List<CustomerInvoiceDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerInvoiceDTO> content) {
        this.content = content;
    }
}
