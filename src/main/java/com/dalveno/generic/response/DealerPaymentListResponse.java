/*
 * Extends BaseResponse. Gson fills the mdata field from "Data", and getData and setData expose it
 * as a DealerPaymentListResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerPaymentListResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerPaymentListResponseData mdata;

    public DealerPaymentListResponseData getData() {
        return mdata;
    }

    public void setData(DealerPaymentListResponseData mdata) {
        this.mdata = mdata;
    }
}
