/*
 * Envelope extending BaseResponse. Gson reads its "Data" key into
 * DistributorVisitSummaryResponseData, which carries one visit summary object.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorVisitSummaryResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorVisitSummaryResponseData data;

    public DistributorVisitSummaryResponseData getData() {
        return data;
    }

    public void setData(DistributorVisitSummaryResponseData data) {
        this.data = data;
    }
}
