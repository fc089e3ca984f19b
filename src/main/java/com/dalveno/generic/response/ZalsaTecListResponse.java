/*
 * Envelope extending BaseResponse whose ZalsaTecListResponseData payload Gson reads from the JSON
 * key "Data".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ZalsaTecListResponse extends  BaseResponse{

    @SerializedName("Data")
    private ZalsaTecListResponseData data;

    public ZalsaTecListResponseData getData() {
        return data;
    }

    public void setData(ZalsaTecListResponseData data) {
        this.data = data;
    }
}
