/*
 * Reads a FenroBexApproveResponseData object from the lowercase "data" key, alongside whatever
 * BaseMicroServiceResponse holds, and uses no list wrapper in between.
 */
package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexApproveResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private FenroBexApproveResponseData data;

    public FenroBexApproveResponseData getData() {
        return data;
    }

    public void setData(FenroBexApproveResponseData data) {
        this.data = data;
    }
}
