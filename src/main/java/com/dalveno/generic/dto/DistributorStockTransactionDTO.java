package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorStockTransactionDTO extends BaseEntityDTO {
    @SerializedName("Distributor")
    private DistributorDTO mDistributor;
    @SerializedName("ProductStockList")
    private List<ProductStockDTO> mProductStockList;

    @JsonProperty("Distributor")
    public DistributorDTO getDistributor() {
        return mDistributor;
    }

    @JsonProperty("ProductStockList")
    public List<ProductStockDTO> getProductStockList() {
        return mProductStockList;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.mDistributor = distributor;
    }

    public void setProductStockList(List<ProductStockDTO> productStockList) {
        this.mProductStockList = productStockList;
    }
}
