/*
 * Holds one party's last order amount and date and its last visit date, with each field bound by
 * Gson to a camel-case key of the same name.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class DistributorLastVisitOrderDto {

    /**
     * A primitive double, so a missing key leaves it at 0.0 and a zero order cannot be told from
     * an absent one.
     */
    @SerializedName("orderAmount")
    private double orderAmount;

    /**
     * Dates stay plain strings; nothing here parses or checks their format.
     */
    @SerializedName("orderDate")
    private String orderDate;

    @SerializedName("partyId")
    private Long partyId;

    @SerializedName("visitDate")
    private String visitDate;

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Long getPartyId() {
        return partyId;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
