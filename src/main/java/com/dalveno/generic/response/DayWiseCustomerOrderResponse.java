/*
 * Envelope extending BaseResponse whose DayWiseCustomerOrderResponseData payload Gson reads from
 * "Data"; getData returns null when that key is missing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DayWiseCustomerOrderResponse extends BaseResponse{

    @SerializedName("Data")
    private DayWiseCustomerOrderResponseData data;

    public DayWiseCustomerOrderResponseData getData() {
        return data;
    }

    public void setData(DayWiseCustomerOrderResponseData data) {
        this.data = data;
    }
}
