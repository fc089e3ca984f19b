/*
 * Extends BaseResponse. Gson reads the "Data" key into a DealerInvoiceListResponseData holding the
 * invoice list, and leaves it null if the key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerInvoiceListResponse extends BaseResponse{

    @SerializedName("Data")
    private DealerInvoiceListResponseData data;

    public DealerInvoiceListResponseData getData() {
        return data;
    }

    public void setData(DealerInvoiceListResponseData data) {
        this.data = data;
    }
}
