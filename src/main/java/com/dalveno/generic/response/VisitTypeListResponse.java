/*
 * Holds a visit type list payload under the "Data" key beside the inherited BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitTypeListResponse extends BaseResponse {


    @SerializedName("Data")
    private VisitTypeListResponseData mData;

    /**
     * Jackson takes the key from this getter and Gson from the field; both read "Data".
     */
    @JsonProperty("Data")
    public VisitTypeListResponseData getData() {
        return mData;
    }

    public void setData(VisitTypeListResponseData data) {
        mData = data;
    }

}
