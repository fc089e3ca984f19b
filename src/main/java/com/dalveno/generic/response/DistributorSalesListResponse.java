/*
 * Envelope extending BaseResponse. Gson reads its "Data" key into
 * DistributorSalesListResponseData, whose content list holds the sales target entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorSalesListResponse extends BaseResponse{

    @SerializedName("Data")
    private DistributorSalesListResponseData data;

    public DistributorSalesListResponseData getData() {
        return data;
    }

    public void setData(DistributorSalesListResponseData data) {
        this.data = data;
    }
}
