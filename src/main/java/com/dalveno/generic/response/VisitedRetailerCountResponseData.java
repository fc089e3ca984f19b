package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class VisitedRetailerCountResponseData {
    @SerializedName("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
