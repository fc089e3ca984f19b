/*
 * Payload of DealerDeliveryAdviceResponse. Gson maps the "DealerDeliveryChallan" key onto one
 * DealerDeliveryChallanDTO, the same key and type that DealerDeliveryDetailsResponseData uses.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public class DealerDeliveryAdviceResponseData {

    @SerializedName("DealerDeliveryChallan")
    private DealerDeliveryChallanDTO dealerDeliveryChallan;

    public DealerDeliveryChallanDTO getDealerDeliveryChallan() {
        return dealerDeliveryChallan;
    }

    public void setDealerDeliveryChallan(DealerDeliveryChallanDTO dealerDeliveryChallan) {
        this.dealerDeliveryChallan = dealerDeliveryChallan;
    }
}
