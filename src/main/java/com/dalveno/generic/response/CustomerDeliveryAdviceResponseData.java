package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerDeliveryAdviceResponseData {
    @SerializedName("CustomerDeliveryChallan")
    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }

    public void setCustomerDeliveryChallan(CustomerDeliveryChallanDTO customerDeliveryChallan) {
        this.customerDeliveryChallan = customerDeliveryChallan;
    }
}
