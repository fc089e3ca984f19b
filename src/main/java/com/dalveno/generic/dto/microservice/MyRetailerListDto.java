package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyRetailerListDto implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("markets")
    private List<MarketRefDto> markets;

    public Long getId() {
        return id;
    }

    public List<MarketRefDto> getMarkets() {
        return markets;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMarkets(List<MarketRefDto> markets) {
        this.markets = markets;
    }

    public static class MarketRefDto implements Serializable {
        @SerializedName("id")
        private Long id;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
