package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerReturnDetailsResponseData {
    @SerializedName("CustomerReturn")
    private CustomerReturnDTO customerReturn;

    public CustomerReturnDTO getCustomerReturn() {
        return customerReturn;
    }

    public void setCustomerReturn(CustomerReturnDTO customerReturn) {
        this.customerReturn = customerReturn;
    }
}
