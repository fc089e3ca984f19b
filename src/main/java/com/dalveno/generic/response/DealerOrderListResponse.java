/*
 * Envelope extending BaseResponse whose DealerOrderListResponseData payload Gson reads from the
 * "Data" key; it is null if that key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerOrderListResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerOrderListResponseData data;

    public DealerOrderListResponseData getData() {
        return data;
    }

    public void setData(DealerOrderListResponseData data) {
        this.data = data;
    }
}
