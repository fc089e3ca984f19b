package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NewCustomerCountResponseData {
    @SerializedName("Count")
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
