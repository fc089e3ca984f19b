/*
 * Reply model whose "Data" key holds a CheckResponseData object, next to the inherited status and
 * error fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CheckResponse extends BaseResponse {
    @SerializedName("Data")
    private CheckResponseData data;

    public CheckResponseData getData() {
        return data;
    }

    public void setData(CheckResponseData data) {
        this.data = data;
    }
}
