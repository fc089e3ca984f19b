package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CustomerDeliveryListResponse extends BaseResponse {

    /**
     * Bound to "Data"; the list itself sits one level down.
     */
    @SerializedName("Data")
    private CustomerDeliveryListResponseData data;

    public CustomerDeliveryListResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryListResponseData data) {
        this.data = data;
    }
}
