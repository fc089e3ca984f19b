package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerDetailsResponseData {
    @SerializedName("Customer")
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }
}
