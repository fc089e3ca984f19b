package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDTO;
import com.google.gson.annotations.SerializedName;

public class DealerDetailsResponseData {
    @SerializedName("Dealer")
    private DealerDTO dealer;

    public DealerDTO getDealer() {
        return dealer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }
}
