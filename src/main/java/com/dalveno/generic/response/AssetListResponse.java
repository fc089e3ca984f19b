/*
 * Gson model for a microservice reply whose "data" object holds the asset list, with error and
 * status fields inherited from the base class.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AssetListResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private AssetListResponseData data;

    public AssetListResponseData getData() {
        return data;
    }

    public void setData(AssetListResponseData data) {
        this.data = data;
    }
}
