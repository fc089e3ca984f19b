package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MarketProductTargetAchievementResponse extends BaseMicroServiceResponse {
    @SerializedName("data")
    private MarketProductTargetAchievementResponseData data;

    public MarketProductTargetAchievementResponseData getData() {
        return data;
    }

    public void setData(MarketProductTargetAchievementResponseData data) {
        this.data = data;
    }
}
