package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerProductLineDTO extends BaseEntityDTO {
    @SerializedName("ProductLine")
    private ProductLineDTO mProductLine;

    @JsonProperty("ProductLine")
    public ProductLineDTO getProductLine() {
        return mProductLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.mProductLine = productLine;
    }
}
