/*
 * Envelope that adds a "Data" object, which Gson reads into DistributorEngagementListResponseData,
 * to what BaseResponse carries. The engagement list sits one level deeper.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorEngagementListResponse extends BaseResponse{

    @SerializedName("Data")
    private DistributorEngagementListResponseData data;

    public DistributorEngagementListResponseData getData() {
        return data;
    }

    public void setData(DistributorEngagementListResponseData data) {
        this.data = data;
    }
}
