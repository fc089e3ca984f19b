/*
 * Holds a ProductLineListResponseData under lowercase "data" for both Gson and Jackson; Jackson
 * skips unknown keys rather than failing.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLineListResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private ProductLineListResponseData mData;

    /**
     * Jackson binds "data" through this getter and setData, while Gson uses the annotation on the
     * mData field.
     */
    @JsonProperty("data")
    public ProductLineListResponseData getData() {
        return mData;
    }

    public void setData(ProductLineListResponseData mData) {
        this.mData = mData;
    }
}
