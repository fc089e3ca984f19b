/*
 * Wraps one CustomerInvoiceListDTO under the "content" key. Unlike the list wrappers here, it
 * holds a single object rather than a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerInvoiceDetailsResponseData {
    @SerializedName("content")
    private CustomerInvoiceListDTO content;

    public CustomerInvoiceListDTO getContent() {
        return content;
    }

    public void setContent(CustomerInvoiceListDTO content) {
        this.content = content;
    }
}
