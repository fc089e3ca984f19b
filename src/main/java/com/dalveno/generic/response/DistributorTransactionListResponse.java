/*
 * Envelope extending BaseResponse whose "Data" key Gson reads into
 * DistributorTransactionListResponseData, the holder of the transaction list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorTransactionListResponse extends BaseResponse{

    @SerializedName("Data")
    private DistributorTransactionListResponseData data;

    public DistributorTransactionListResponseData getData() {
        return data;
    }

    public void setData(DistributorTransactionListResponseData data) {
        this.data = data;
    }
}
