/*
 * Extends BaseResponse and holds a DistributorDistributionPointListResponseData that Gson reads
 * from the JSON key "Data"; it stays null when that key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDistributionPointListResponse extends BaseResponse {

    @SerializedName("Data")
    private DistributorDistributionPointListResponseData data;

    public DistributorDistributionPointListResponseData getData() {
        return data;
    }

    public void setData(DistributorDistributionPointListResponseData data) {
        this.data = data;
    }
}
