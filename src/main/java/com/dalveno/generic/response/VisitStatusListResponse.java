/*
 * Carries a visit status list payload read from the "Data" key, beside the shared BaseResponse
 * fields.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitStatusListResponse extends BaseResponse {
    /**
     * The field name differs from the key, so Gson relies on this annotation to fill it.
     */
    @SerializedName("Data")
    private VisitStatusListResponseData mData;

    @SerializedName("Data")
    public VisitStatusListResponseData getData() {
        return mData;
    }

    public void setData(VisitStatusListResponseData data) {
        mData = data;
    }

}
