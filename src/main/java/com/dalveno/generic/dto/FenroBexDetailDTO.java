package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FenroBexDetailDTO extends OrderDetailsBaseDTO {
    @SerializedName("CustomerReturn")
    private CustomerReturnDTO mCustomerReturn;

    public FenroBexDetailDTO() {
    }

    public FenroBexDetailDTO(OrderDetailsBaseDTO dto) {
        super(dto);
    }

    @JsonProperty("CustomerReturn")
    public CustomerReturnDTO getCustomerReturn() {
        return mCustomerReturn;
    }

    public void setCustomerReturn(CustomerReturnDTO customerReturn) {
        this.mCustomerReturn = customerReturn;
    }
}
