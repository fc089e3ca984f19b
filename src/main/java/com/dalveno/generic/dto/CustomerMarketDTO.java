package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerMarketDTO extends BaseEntityDTO {
    @SerializedName("Market")
    private MarketDTO mMarket;

    @JsonProperty("Market")
    public MarketDTO getMarket() {
        return mMarket;
    }

    public void setMarket(MarketDTO market) {
        this.mMarket = market;
    }
}
