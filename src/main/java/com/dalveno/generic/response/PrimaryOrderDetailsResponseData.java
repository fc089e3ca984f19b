package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.google.gson.annotations.SerializedName;

public class PrimaryOrderDetailsResponseData {
    @SerializedName("PrimaryOrder")
    private PrimaryOrderDTO primaryOrder;

    public PrimaryOrderDTO getPrimaryOrder() {
        return primaryOrder;
    }

    public void setPrimaryOrder(PrimaryOrderDTO primaryOrder) {
        this.primaryOrder = primaryOrder;
    }
}
