/*
 * Holds one DealerDeliveryChallanDTO read by Gson from "DealerDeliveryChallan". Its field, key and
 * accessors match DealerDeliveryAdviceResponseData, so both classes read identical JSON.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public  class DealerDeliveryDetailsResponseData{

    @SerializedName("DealerDeliveryChallan")
    private DealerDeliveryChallanDTO dealerDeliveryChallan;

    public DealerDeliveryChallanDTO getDealerDeliveryChallan() {
        return dealerDeliveryChallan;
    }

    public void setDealerDeliveryChallan(DealerDeliveryChallanDTO dealerDeliveryChallan) {
        this.dealerDeliveryChallan = dealerDeliveryChallan;
    }
}
