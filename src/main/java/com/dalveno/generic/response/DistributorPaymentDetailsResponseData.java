package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorPaymentDetailsResponseData {
    @SerializedName("DistributorPayment")
    private DistributorPaymentDTO distributorPayment;

    public DistributorPaymentDTO getDistributorPayment() {
        return distributorPayment;
    }

    public void setDistributorPayment(DistributorPaymentDTO distributorPayment) {
        this.distributorPayment = distributorPayment;
    }
}
