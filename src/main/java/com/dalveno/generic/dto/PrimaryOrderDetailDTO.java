package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrimaryOrderDetailDTO extends OrderDetailsBaseDTO {
    @SerializedName("DistributorReturn")
    @JsonProperty("DistributorReturn")
    private DistributorReturnDTO mDistributorReturn;

    public PrimaryOrderDetailDTO() {
    }

    public PrimaryOrderDetailDTO(OrderDetailsBaseDTO dto) {
        super(dto);
    }

    public void setDistributorReturn(DistributorReturnDTO distributorReturn) {
        this.mDistributorReturn = distributorReturn;
    }
}
