/*
 * Envelope extending BaseResponse whose payload is a CustomerVisitSummaryResponseData read by Gson
 * from "Data"; that payload holds the summary under its own key.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerVisitSummaryResponse extends BaseResponse {

    @SerializedName("Data")
    private CustomerVisitSummaryResponseData data;

    public CustomerVisitSummaryResponseData getData() {
        return data;
    }

    public void setData(CustomerVisitSummaryResponseData data) {
        this.data = data;
    }
}
