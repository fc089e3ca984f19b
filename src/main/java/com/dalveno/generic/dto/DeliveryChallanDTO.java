package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeliveryChallanDTO extends ApproveDTO {
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("DeliveryStatus")
    private String mDeliveryStatus;
    @SerializedName("Distributor")
    private DistributorDTO mDistributor;

    @JsonProperty("Address")
    public String getAddress() {
        return mAddress;
    }

    @JsonProperty("DeliveryStatus")
    public String getDeliveryStatus() {
        return mDeliveryStatus;
    }

    @JsonProperty("Distributor")
    public DistributorDTO getDistributor() {
        return mDistributor;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.mDeliveryStatus = deliveryStatus;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.mDistributor = distributor;
    }
}
