package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorDeliveryAdviceResponseData {
    @SerializedName("DistributorDeliveryChallan")
    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }

    public void setDistributorDeliveryChallan(DistributorDeliveryChallanDTO distributorDeliveryChallan) {
        this.distributorDeliveryChallan = distributorDeliveryChallan;
    }
}
