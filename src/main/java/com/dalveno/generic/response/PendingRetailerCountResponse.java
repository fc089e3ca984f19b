/*
 * Top-level pending retailer count response built on BaseResponse; Gson reads the capital "Data"
 * key into a PendingRetailerCountResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PendingRetailerCountResponse extends BaseResponse {
    /**
     * The field is public as well as having accessors, so callers may read it directly.
     */
    @SerializedName("Data")
    public PendingRetailerCountResponseData pendingRetailerCountResponseData;

    public PendingRetailerCountResponseData getPendingRetailerCountResponseData() {
        return pendingRetailerCountResponseData;
    }

    public void setPendingRetailerCountResponseData(PendingRetailerCountResponseData pendingRetailerCountResponseData) {
        this.pendingRetailerCountResponseData = pendingRetailerCountResponseData;
    }
}
