/*
 * List payload whose "content" JSON array Gson turns into DealerInvoiceDTO objects; an absent key
 * leaves the list null, so getContent can return null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerInvoiceListResponseData {

    @SerializedName("content")
    private List<DealerInvoiceDTO> content;

    public List<DealerInvoiceDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerInvoiceDTO> content) {
        this.content = content;
    }
}
