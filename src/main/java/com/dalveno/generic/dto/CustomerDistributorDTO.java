package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerDistributorDTO extends BaseEntityDTO {
    @SerializedName("Distributor")
    private DistributorDTO mDistributor;

    @JsonProperty("Distributor")
    public DistributorDTO getDistributor() {
        return mDistributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.mDistributor = distributor;
    }
}
