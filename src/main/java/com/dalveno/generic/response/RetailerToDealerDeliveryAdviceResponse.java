/*
 * BaseResponse reply whose capitalised "Data" object Gson reads into
 * RetailerToDealerDeliveryAdviceResponseData, which holds one delivery challan.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerDeliveryAdviceResponse extends BaseResponse{

    @SerializedName("Data")
    private RetailerToDealerDeliveryAdviceResponseData data;

    public RetailerToDealerDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(RetailerToDealerDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
