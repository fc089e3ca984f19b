/*
 * Gson maps the "DealerInvoice" key onto one DealerInvoiceDTO, the same DTO type that
 * DealerInvoiceListResponseData holds in its list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

public class DealerInvoiceDetailsResponseData {
    @SerializedName("DealerInvoice")
    private DealerInvoiceDTO dealerInvoice;

    public DealerInvoiceDTO getDealerInvoice() {
        return dealerInvoice;
    }

    public void setDealerInvoice(DealerInvoiceDTO dealerInvoice) {
        this.dealerInvoice = dealerInvoice;
    }
}
