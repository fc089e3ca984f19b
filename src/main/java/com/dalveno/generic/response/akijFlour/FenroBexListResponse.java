package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexListResponse extends BaseMicroServiceResponse {

    /**
     * The "data" key holds the list wrapper, not the orders themselves; see
     * FenroBexListResponseData.
     */
    @SerializedName("data")
    private FenroBexListResponseData data;

    public FenroBexListResponseData getData() {
        return data;
    }

    public void setData(FenroBexListResponseData data) {
        this.data = data;
    }
}
