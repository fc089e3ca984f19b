/*
 * Holds the reply to adding orders and deliveries by serial, mapped to the capitalised "Data" key
 * for Gson through the field and for Jackson through the getter.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Lets Jackson drop reply keys this class has no property for, instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderAndDeliveryBySerialAddResponse extends BaseResponse {
    @SerializedName("Data")
    private OrderAndDeliveryBySerialAddResponseData data;

    @JsonProperty("Data")
    public OrderAndDeliveryBySerialAddResponseData getData() {
        return data;
    }

    public void setData(OrderAndDeliveryBySerialAddResponseData data) {
        this.data = data;
    }

}
