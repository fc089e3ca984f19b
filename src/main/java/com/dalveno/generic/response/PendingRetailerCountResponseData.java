/*
 * Carries the "Count" value of a pending retailer response; as an Integer, it stays null when the
 * key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PendingRetailerCountResponseData {
    @SerializedName("Count")
    public Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
