/*
 * Pairs a product id with a stock quantity, held as a double, under the JSON keys productId and
 * stockQuantity; both read as 0 when absent.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class ImsStockCheckDTO {

    @SerializedName("productId")
    private long productId;
    @SerializedName("stockQuantity")
    private double stockQuantity;

    public long getProductId() {
        return productId;
    }

    public double getStockQuantity() {
        return stockQuantity;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStockQuantity(double stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
