/*
 * Envelope extending BaseResponse with a DealerListResponseData payload that Gson reads from the
 * JSON key "Data".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerListResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerListResponseData data;

    public DealerListResponseData getData() {
        return data;
    }

    public void setData(DealerListResponseData data) {
        this.data = data;
    }
}
