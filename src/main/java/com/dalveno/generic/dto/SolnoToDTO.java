/*
 * Models one level in a tree of solno-to levels, each with a name, a rank, an owning organization,
 * a parent link and a child list. Gson reads it through the fields and Jackson through the
 * annotated getters. MarketDTO refers to one of these through its SolnoTo key. Only setRank
 * returns this for chaining, and the other setters return void. Jackson ignores unknown keys and
 * omits null values.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market Level Data Transfer Object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Id",
        "SolnoToName",
        "Rank",
        "Parent",
        "Children",
        "Organization",
        "Active",
        "Deleted",
        "CreatedAt",
        "CreatedBy",
        "UpdatedAt",
        "UpdatedBy",
        "LastTimestamp"
})
public class SolnoToDTO extends ApproveDTO {

    // A child whose Parent points back to a node that lists it forms a cycle. Serializing both
    // directions then recurses without end, so fill only one direction before writing JSON.
    @SerializedName("Children")
    private List<SolnoToDTO> mChildren;

    @SerializedName("SolnoToName")
    private String mSolnoToName;

    @SerializedName("Organization")
    private OrganizationDTO mOrganization;

    @SerializedName("Parent")
    private SolnoToDTO mParent;

    // Boxed Integer, so an unset rank stays null and is left out of Jackson output. No range is
    // checked.
    @SerializedName("Rank")
    private Integer mRank;

    @JsonProperty("Children")
    public List<SolnoToDTO> getChildren() {
        return mChildren;
    }

    @JsonProperty("SolnoToName")
    public String getSolnoToName() {
        return mSolnoToName;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    @JsonProperty("Parent")
    public SolnoToDTO getParent() {
        return mParent;
    }

    @JsonProperty("Rank")
    public Integer getRank() {
        return mRank;
    }

    public void setChildren(List<SolnoToDTO> mChildren) {
        this.mChildren = mChildren;
    }

    public void setSolnoToName(String mSolnoToName) {
        this.mSolnoToName = mSolnoToName;
    }

    public void setOrganization(OrganizationDTO mOrganization) {
        this.mOrganization = mOrganization;
    }

    public void setParent(SolnoToDTO mParent) {
        this.mParent = mParent;
    }

    // Returns this, so it can end a chain that starts from a new SolnoToDTO.
    public SolnoToDTO setRank(Integer mRank) {
        this.mRank = mRank;
        return this;
    }
}
