/*
 * Holds the zero-invoiced customers of a reply, read from the JSON key "content".
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZeroInvoicedCustomerListResponseData {
    /**
     * The annotation, not the field name, fixes the JSON key, so the field is named list.
     */
    @SerializedName("content")
    private List<ZeroInvoicedCustomerInfo> list;

    public List<ZeroInvoicedCustomerInfo> getList() {
        return list;
    }

    public void setList(List<ZeroInvoicedCustomerInfo> list) {
        this.list = list;
    }
}
