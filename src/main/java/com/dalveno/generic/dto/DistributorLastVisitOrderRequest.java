/*
 * Request naming a guid and a market id under the keys guid and marketId; both are boxed and stay
 * null when absent.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class DistributorLastVisitOrderRequest {

    @SerializedName("guid" )
    private String guid;

    @SerializedName("marketId")
    private Long marketId;

    public String getGuid() {
        return guid;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
