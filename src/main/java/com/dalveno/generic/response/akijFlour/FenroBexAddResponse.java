/*
 * Reads a FenroBexAddResponseData object from the lowercase "data" key, beside the fields
 * inherited from BaseMicroServiceResponse, with no list wrapper.
 */
package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexAddResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private FenroBexAddResponseData data;

    public FenroBexAddResponseData getData() {
        return data;
    }

    public void setData(FenroBexAddResponseData data) {
        this.data = data;
    }
}
