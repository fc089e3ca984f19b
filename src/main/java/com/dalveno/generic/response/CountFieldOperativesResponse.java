/*
 * Reply model whose "Data" key maps to CountFieldOperativesResponseData, next to the inherited
 * status code, message and timestamp.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CountFieldOperativesResponse extends BaseResponse {
    @SerializedName("Data")
    private CountFieldOperativesResponseData data;

    public CountFieldOperativesResponseData getData() {
        return data;
    }

    public void setData(CountFieldOperativesResponseData data) {
        this.data = data;
    }
}
