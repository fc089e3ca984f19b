/*
 * Models a market node in a tree: a parent link, a child list, a separate list of parent markets,
 * a rank, a solno-to level and an organization, plus shift times and weekend days. Gson uses the
 * m-prefixed fields and Jackson the annotated getters, both under the same keys. Jackson ignores
 * unknown keys and omits nulls; the order list puts Id, name, code, level, parent and organization
 * first when they are present. Only setMarketRank, setParentMarketList, setShiftEndTime,
 * setShiftStartTime and setWeekends return this, so only these can appear in a chain.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market Data Transfer Object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Id",
        "MarketName",
        "MarketCode",
        "SolnoTo",
        "Parent",
        "Organization",
        "Active",
        "Deleted",
        "CreatedAt",
        "CreatedBy",
        "UpdatedAt",
        "UpdatedBy",
        "LastTimestamp"
})
public class MarketDTO extends ApproveDTO {

    // Children and Parent both hold MarketDTO references. If a child's Parent points back to a
    // node that lists it, serializing both directions recurses without end, so fill only one
    // direction before writing JSON.
    @SerializedName("Children")
    private List<MarketDTO> mChildren;

    @SerializedName("MarketCode")
    private String mMarketCode;

    @SerializedName("SolnoTo")
    private SolnoToDTO mSolnoTo;

    @SerializedName("MarketName")
    private String mMarketName;

    // Boxed Integer, so an unset rank stays null and is dropped from Jackson output. No range is
    // checked.
    @SerializedName("MarketRank")
    private Integer mMarketRank;

    @SerializedName("Organization")
    private OrganizationDTO mOrganization;

    @SerializedName("Parent")
    private MarketDTO mParent;

    // A flat list kept apart from Parent. Nothing here keeps the two consistent with each other.
    @SerializedName("ParentMarketList")
    private List<MarketDTO> mParentMarketList;

    // Shift times are plain strings with no format check here.
    @SerializedName("ShiftEndTime")
    private String mShiftEndTime;

    @SerializedName("ShiftStartTime")
    private String mShiftStartTime;

    @SerializedName("Weekends")
    private String[] mWeekends;

    @JsonProperty("Children")
    public List<MarketDTO> getChildren() {
        return mChildren;
    }

    @JsonProperty("MarketCode")
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonProperty("SolnoTo")
    public SolnoToDTO getSolnoTo() {
        return mSolnoTo;
    }

    @JsonProperty("MarketName")
    public String getMarketName() {
        return mMarketName;
    }

    @JsonProperty("MarketRank")
    public Integer getMarketRank() {
        return mMarketRank;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    @JsonProperty("Parent")
    public MarketDTO getParent() {
        return mParent;
    }

    @JsonProperty("ParentMarketList")
    public List<MarketDTO> getParentMarketList() {
        return mParentMarketList;
    }

    @JsonProperty("ShiftEndTime")
    public String getShiftEndTime() { return mShiftEndTime; }

    @JsonProperty("ShiftStartTime")
    public String getShiftStartTime() { return mShiftStartTime; }

    // Returns the stored array itself, not a copy, so changes made through it alter this object.
    @JsonProperty("Weekends")
    public String[] getWeekends() { return mWeekends; }

    public void setChildren(List<MarketDTO> mChildren) {
        this.mChildren = mChildren;
    }

    public void setMarketCode(String mMarketCode) {
        this.mMarketCode = mMarketCode;
    }

    public void setSolnoTo(SolnoToDTO mSolnoTo) {
        this.mSolnoTo = mSolnoTo;
    }

    public void setMarketName(String mMarketName) {this.mMarketName = mMarketName; }

    // Returns this, unlike the void setters above it, so it can start or continue a chain.
    public MarketDTO setMarketRank(Integer mMarketRank) {
        this.mMarketRank = mMarketRank;
        return this;
    }

    public void setOrganization(OrganizationDTO mOrganization) {
        this.mOrganization = mOrganization;
    }

    public void setParent(MarketDTO mParent) {
        this.mParent = mParent;
    }

    // Stores the list as given and returns this for chaining.
    public MarketDTO setParentMarketList(List<MarketDTO> mParentMarketList) {
        this.mParentMarketList = mParentMarketList;
        return this;
    }

    public MarketDTO setShiftEndTime(String mShiftEndTime) {
        this.mShiftEndTime = mShiftEndTime;
        return this;
    }

    public MarketDTO setShiftStartTime(String mShiftStartTime) {
        this.mShiftStartTime = mShiftStartTime;
        return this;
    }

    // Stores the caller's array without copying it and returns this.
    public MarketDTO setWeekends(String[] mWeekends) {
        this.mWeekends = mWeekends;
        return this;
    }
}
