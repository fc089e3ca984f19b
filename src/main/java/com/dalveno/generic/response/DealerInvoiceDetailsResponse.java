/*
 * Gson envelope extending BaseResponse whose "Data" key maps to DealerInvoiceDetailsResponseData,
 * which wraps one DealerInvoiceDTO under "DealerInvoice".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerInvoiceDetailsResponse extends BaseResponse{

    @SerializedName("Data")
    private DealerInvoiceDetailsResponseData data;

    public DealerInvoiceDetailsResponseData getData() {
        return data;
    }

    public void setData(DealerInvoiceDetailsResponseData data) {
        this.data = data;
    }
}
