/*
 * Reads the visited customer id payload from the capitalised "Data" key into data, beside the
 * inherited BaseResponse fields, using Gson mapping only.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class VisitedCustomerIdListResponse extends BaseResponse {
    @SerializedName("Data")
    private VisitedCustomerIdListResponseData data;

    public VisitedCustomerIdListResponseData getData() {
        return data;
    }

    public void setData(VisitedCustomerIdListResponseData data) {
        this.data = data;
    }
}
