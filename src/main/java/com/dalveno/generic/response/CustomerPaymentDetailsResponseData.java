package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerPaymentDetailsResponseData {
    @SerializedName("CustomerPayment")
    private CustomerPaymentDTO customerPayment;

    public CustomerPaymentDTO getCustomerPayment() {
        return customerPayment;
    }

    public void setCustomerPayment(CustomerPaymentDTO customerPayment) {
        this.customerPayment = customerPayment;
    }
}
