/*
 * Microservice reply model whose "data" object wraps the customer asset info list, with error and
 * status fields inherited.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerAssetInfoListResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private CustomerAssetInfoListResponseData data;

    public CustomerAssetInfoListResponseData getData() {
        return data;
    }



    public void setData(CustomerAssetInfoListResponseData data) {
        this.data = data;
    }
}
