package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexPreviewResponse extends BaseMicroServiceResponse {
    /**
     * The same FenroBexDto shape as the details response, read directly from "data" with no
     * wrapper.
     */
    @SerializedName("data")
    private FenroBexDto data;

    public FenroBexDto getData() {
        return data;
    }

    public void setData(FenroBexDto data) {
        this.data = data;
    }
}
