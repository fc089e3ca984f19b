/*
 * Extends the order base with fields for a primary order. These are permission flags, a credit
 * option, delivery and order times as text, a distribution center and distributor point, the
 * ValmeFen object, transport details, numeric itemized discount, pack and unit values, and the
 * list of detail lines. Gson maps every field by its @SerializedName key. Jackson uses
 * @JsonProperty on most getters, but canApprove, canEdit, deliveryDate, transportCost and
 * transportMode fall back to lowercase names. setCreditOption and setPrimaryOrderDetailList return
 * this for chaining; the other setters return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Jackson skips unknown input keys and leaves null properties out of output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PrimaryOrderDTO extends OrderBaseDTO {

    // Boolean wrappers, null when the source sent no value; testing them directly in a condition
    // unboxes them and throws on null.
    @SerializedName("CanApprove")
    private Boolean canApprove;
    @SerializedName("CanEdit")
    private Boolean canEdit;
    @SerializedName("CreditOption")
    private CreditOptionDTO creditOption;
    // Times are kept as plain strings, and nothing here parses or checks their format, so any text
    // is accepted.
    @SerializedName("DeliveryDate")
    private String deliveryDate;
    @SerializedName("DistributionCenter")
    private DistributionCenterDTO distributionCenter;
    @SerializedName("DistributorDistributionPoint")
    private DistributorDistributionPointDTO distributorDistributionPoint;
    // These numeric fields may be null, so arithmetic must check them first. Being binary doubles,
    // sums can carry rounding error: 0.1 + 0.2 gives 0.30000000000000004.
    @SerializedName("ItemizedDiscount")
    private Double itemizedDiscount;
    @SerializedName("OrderTime")
    private String orderTime;
    @SerializedName("Pack")
    private Double pack;
    @SerializedName("ValmeFen")
    private ValmeFenDTO valmeFen;
    @SerializedName("TransportCost")
    private Double transportCost;
    @SerializedName("TransportMode")
    private TransportModeDTO transportMode;
    @SerializedName("Unit")
    private Double unit;

    @SerializedName("PrimaryOrderDetailList")
    private List<PrimaryOrderDetailDTO> mPrimaryOrderDetailList = null;

    // Has no @JsonProperty, so Jackson names this canApprove while Gson uses CanApprove; canEdit
    // below differs in the same way.
    public Boolean getCanApprove() {
        return canApprove;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    @JsonProperty("CreditOption")
    public CreditOptionDTO getCreditOption() {
        return creditOption;
    }

    // Jackson names this deliveryDate; Gson uses DeliveryDate.
    public String getDeliveryDate() {
        return deliveryDate;
    }

    @JsonProperty("DistributionCenter")
    public DistributionCenterDTO getDistributionCenter() {
        return distributionCenter;
    }

    @JsonProperty("DistributorDistributionPoint")
    public DistributorDistributionPointDTO getDistributorDistributionPoint() {
        return distributorDistributionPoint;
    }

    @JsonProperty("ItemizedDiscount")
    public Double getItemizedDiscount() {
        return itemizedDiscount;
    }

    @JsonProperty("OrderTime")
    public String getOrderTime() {
        return orderTime;
    }

    @JsonProperty("Pack")
    public Double getPack() {
        return pack;
    }

    @JsonProperty("PrimaryOrderDetailList")
    public List<PrimaryOrderDetailDTO> getPrimaryOrderDetailList() {
        return mPrimaryOrderDetailList;
    }

    @JsonProperty("ValmeFen")
    public ValmeFenDTO getValmeFen() {
        return valmeFen;
    }

    // Jackson names this transportCost, and transportMode below likewise, while Gson keeps the
    // PascalCase keys.
    public Double getTransportCost() {
        return transportCost;
    }

    public TransportModeDTO getTransportMode() {
        return transportMode;
    }

    @JsonProperty("Unit")
    public Double getUnit() {
        return unit;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    // Returns this, so it can be chained with setPrimaryOrderDetailList.
    public PrimaryOrderDTO setCreditOption(CreditOptionDTO creditOption) {
        this.creditOption = creditOption;
        return this;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDistributionCenter(DistributionCenterDTO distributionCenter) {
        this.distributionCenter = distributionCenter;
    }

    public void setDistributorDistributionPoint(DistributorDistributionPointDTO distributorDistributionPoint) {
        this.distributorDistributionPoint = distributorDistributionPoint;
    }

    public void setItemizedDiscount(Double itemizedDiscount) {
        this.itemizedDiscount = itemizedDiscount;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPack(Double pack) {
        this.pack = pack;
    }

    // Stores the caller's list itself rather than a copy, so later changes to that list appear in
    // this order; returns this for chaining.
    public PrimaryOrderDTO setPrimaryOrderDetailList(List<PrimaryOrderDetailDTO> PrimaryOrderDetailList) {
        this.mPrimaryOrderDetailList = PrimaryOrderDetailList;
        return this;
    }

    public void setValmeFen(ValmeFenDTO valmeFen) {
        this.valmeFen = valmeFen;
    }

    public void setTransportCost(Double transportCost) {
        this.transportCost = transportCost;
    }

    public void setTransportMode(TransportModeDTO transportMode) {
        this.transportMode = transportMode;
    }

    public void setUnit(Double unit) {
        this.unit = unit;
    }

}
