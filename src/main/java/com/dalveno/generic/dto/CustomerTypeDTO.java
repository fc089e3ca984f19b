package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerTypeDTO extends BaseEntityDTO {
    @SerializedName("CustomerTypeName")
    private String mCustomerTypeName;

    @JsonProperty("CustomerTypeName")
    public String getCustomerTypeName() {
        return mCustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.mCustomerTypeName = customerTypeName;
    }
}
