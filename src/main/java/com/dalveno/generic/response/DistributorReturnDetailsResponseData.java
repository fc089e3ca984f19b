package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorReturnDetailsResponseData {
    @SerializedName("DistributorReturn")
    private DistributorReturnDTO distributorReturn;

    public DistributorReturnDTO getDistributorReturn() {
        return distributorReturn;
    }

    public void setDistributorReturn(DistributorReturnDTO distributorReturn) {
        this.distributorReturn = distributorReturn;
    }
}
