/*
 * Extends BaseResponse and carries a CustomerPaymentTotalOfDayResponseData that Gson reads from
 * the JSON key "Data"; if the key is missing, getData returns null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerPaymentTotalOfDayResponse extends BaseResponse {

    @SerializedName("Data")
    private CustomerPaymentTotalOfDayResponseData data;

    public CustomerPaymentTotalOfDayResponseData getData() {
        return data;
    }

    public void setData(CustomerPaymentTotalOfDayResponseData data) {
        this.data = data;
    }
}
