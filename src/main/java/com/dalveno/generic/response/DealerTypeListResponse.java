/*
 * Envelope extending BaseResponse whose payload is keyed "Data" for both Gson, through the field,
 * and Jackson, through the getter annotation.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class DealerTypeListResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerTypeListResponseData data;

    @JsonProperty("Data")
    public DealerTypeListResponseData getData() {
        return data;
    }

    public void setData(DealerTypeListResponseData data) {
        this.data = data;
    }
}
