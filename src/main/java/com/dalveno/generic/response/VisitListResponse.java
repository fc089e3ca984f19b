/*
 * Holds a visit list payload under the "Data" key beside the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitListResponse extends BaseResponse {

    @SerializedName("Data")
    private VisitListResponseData mData;

    /**
     * Jackson maps the key from this getter and Gson from the field, so both name "Data".
     */
    @JsonProperty("Data")
    public VisitListResponseData getData() {
        return mData;
    }

    public void setData(VisitListResponseData data) {
        mData = data;
    }

}
