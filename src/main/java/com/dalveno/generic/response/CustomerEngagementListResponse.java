/*
 * Reply model whose capitalised "Data" key holds the customer engagement list wrapper, beside the
 * inherited status fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerEngagementListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerEngagementListResponseData data;

    public CustomerEngagementListResponseData getData() {
        return data;
    }

    public void setData(CustomerEngagementListResponseData data) {
        this.data = data;
    }
}
