package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerProductBrandDTO extends BaseEntityDTO {
    @SerializedName("ProductBrand")
    private ProductBrandDTO mProductBrand;

    @JsonProperty("ProductBrand")
    public ProductBrandDTO getProductBrand() {
        return mProductBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.mProductBrand = productBrand;
    }
}
