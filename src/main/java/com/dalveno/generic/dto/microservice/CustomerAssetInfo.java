/*
 * Pairs a retailer id with an asset count. Both are boxed types, so a key absent from the JSON
 * leaves null rather than 0, and callers must check before unboxing.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

public class CustomerAssetInfo {
    @SerializedName("assetCount")
    private Integer assetCount;
    @SerializedName("retailerId")
    private Long retailerId;

    public Integer getAssetCount() {
        return assetCount;
    }

    public Long getRetailerId() {
        return retailerId;
    }

    public void setAssetCount(Integer assetCount) {
        this.assetCount = assetCount;
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }
}
