package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MarketFenroBexTargetAmountOfMonthResponseData {
    @SerializedName("total")
    private Double total;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
