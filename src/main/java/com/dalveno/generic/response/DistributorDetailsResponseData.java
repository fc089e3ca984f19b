package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorDetailsResponseData {
    @SerializedName("Distributor")
    private DistributorDTO distributor;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
