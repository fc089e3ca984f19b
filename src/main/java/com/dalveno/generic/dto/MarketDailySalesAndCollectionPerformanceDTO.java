/*
 * Holds one day's retailer sales and collection figures for a market, each with its target,
 * together with the users linked to it. The fields carry @SerializedName keys for Gson. The
 * getters have no @JsonProperty, so Jackson names each property from its getter: getRetailerSales
 * gives retailerSales, not RetailerSales. NON_NULL drops unset values from Jackson output.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id",
    "Active",
    "Deleted",
    "CreatedAt",
    "CreatedBy",
    "UpdatedAt",
    "UpdatedBy",
    "LastTimestamp"
})
public class MarketDailySalesAndCollectionPerformanceDTO extends BaseDTO {

    // A String, with no parsing or format check here.
    @SerializedName("Date")
    private String date;

    @SerializedName("Market")
    private MarketDTO market;

    // Boxed Doubles, so a missing figure stays null rather than reading as 0.0. Callers must check
    // for null before unboxing any of the four amounts.
    @SerializedName("RetailerCollection")
    private Double retailerCollection;

    @SerializedName("RetailerCollectionTarget")
    private Double retailerCollectionTarget;

    @SerializedName("RetailerSales")
    private Double retailerSales;

    @SerializedName("RetailerSalesTarget")
    private Double retailerSalesTarget;

    // Null when the key is absent. The list passed to setUserList is stored as given.
    @SerializedName("UserList")
    private List<UserDTO> userList;

    public String getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Double getRetailerCollection() {
        return retailerCollection;
    }

    public Double getRetailerCollectionTarget() {
        return retailerCollectionTarget;
    }

    public Double getRetailerSales() {
        return retailerSales;
    }

    public Double getRetailerSalesTarget() {
        return retailerSalesTarget;
    }

    public List<UserDTO> getUserList() {
        return userList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setRetailerCollection(Double retailerCollection) {
        this.retailerCollection = retailerCollection;
    }

    public void setRetailerCollectionTarget(Double retailerCollectionTarget) {
        this.retailerCollectionTarget = retailerCollectionTarget;
    }

    public void setRetailerSales(Double retailerSales) {
        this.retailerSales = retailerSales;
    }

    public void setRetailerSalesTarget(Double retailerSalesTarget) {
        this.retailerSalesTarget = retailerSalesTarget;
    }

    public void setUserList(List<UserDTO> userList) {
        this.userList = userList;
    }

}
