/*
 * Describes a leave type with a name, a note, an owning organization and a string map of extra
 * fields. Gson reads it through the fields and Jackson through the annotated getters. Every setter
 * returns this, so a value can be built in one chain, for example
 * LeaveTypeDTO.instance().setName(n).setNote(t). Jackson ignores unknown keys and leaves null
 * fields out of its output.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Leave Type Data Transfer Object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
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
public class LeaveTypeDTO extends BaseEntityDTO {

    // Static factory that gives a fresh, empty object to start a setter chain.
    public static LeaveTypeDTO instance() {
        return new LeaveTypeDTO();
    }

    @SerializedName("AdditionalFields")
    private Map<String, String> mAdditionalFields;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Note")
    private String mNote;

    @SerializedName("Organization")
    private OrganizationDTO mOrganization;

    @JsonProperty("AdditionalFields")
    public Map<String, String> getAdditionalFields() {
        return mAdditionalFields;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("Note")
    public String getNote() {
        return mNote;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    // Keeps the caller's map itself rather than a copy, so later changes to that map show through
    // this object. Returns this for chaining.
    public LeaveTypeDTO setAdditionalFields(Map<String, String> mAdditionalFields) {
        this.mAdditionalFields = mAdditionalFields;
        return this;
    }

    public LeaveTypeDTO setName(String mName) {
        this.mName = mName;
        return this;
    }

    public LeaveTypeDTO setNote(String mNote) {
        this.mNote = mNote;
        return this;
    }

    public LeaveTypeDTO setOrganization(OrganizationDTO mOrganization) {
        this.mOrganization = mOrganization;
        return this;
    }
}
