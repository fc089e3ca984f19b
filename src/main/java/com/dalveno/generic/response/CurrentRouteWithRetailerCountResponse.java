/*
 * Microservice reply model. The "data" key holds the current route plan wrapper, and error and
 * status fields come from BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CurrentRouteWithRetailerCountResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private CurrentRouteWithRetailerCountResponseData data;

    public CurrentRouteWithRetailerCountResponseData getData() {
        return data;
    }

    public void setData(CurrentRouteWithRetailerCountResponseData data) {
        this.data = data;
    }
}
