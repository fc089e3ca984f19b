/*
 * Reads the visited retailer count payload from the capitalised "Data" key, as the other
 * BaseResponse replies do, beside the inherited fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class VisitedRetailerCountResponse extends BaseResponse {
    @SerializedName("Data")
    private VisitedRetailerCountResponseData data;

    public VisitedRetailerCountResponseData getData() {
        return data;
    }

    public void setData(VisitedRetailerCountResponseData data) {
        this.data = data;
    }
}
