/*
 * Gson fills one DealerOrderDTO from the "DealerOrder" key, the same DTO type that
 * DealerOrderListResponseData collects in its list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.google.gson.annotations.SerializedName;

public class DealerOrderDetailsResponseData {

    @SerializedName("DealerOrder")
    private DealerOrderDTO dealerOrder;

    public DealerOrderDTO getDealerOrder() {
        return dealerOrder;
    }

    public void setDealerOrder(DealerOrderDTO dealerOrder) {
        this.dealerOrder = dealerOrder;
    }
}
