/*
 * Envelope extending BaseMicroServiceResponse whose lower-case "data" key Gson reads into
 * FollowUpListResponseData, the holder of the follow-up list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class FollowUpResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private FollowUpListResponseData data;

    public FollowUpListResponseData getData() {
        return data;
    }

    public void setData(FollowUpListResponseData data) {
        this.data = data;
    }
}
