package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class LocationUserLocationListResponse extends BaseResponse {
    @SerializedName("Data")
    private LocationUserLocationListResponseData data;

    public LocationUserLocationListResponseData getData() {
        return data;
    }

    public void setData(LocationUserLocationListResponseData data) {
        this.data = data;
    }
}
