/*
 * Holds CustomerInvoiceListDTO rows beside the list fields inherited from
 * BaseMicroServiceListResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

import java.util.List;

public class fmcgCustomerInvoiceListResponseData extends BaseMicroServiceListResponseData{
    /**
     * Unannotated, so Gson maps the key from the field name: renaming it changes the expected
     * "content" key.
     */
    private List<CustomerInvoiceListDTO> content;

    public List<CustomerInvoiceListDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerInvoiceListDTO> content) {
        this.content = content;
    }
}
