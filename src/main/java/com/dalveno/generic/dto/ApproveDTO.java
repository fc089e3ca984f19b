/*
 * Adds approval state, meaning who approved and when, to the common entity fields. Gson reads
 * these through the field annotations and Jackson through the annotated getters.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"IsApproved", "ApprovedBy"})
public class ApproveDTO extends BaseEntityDTO {
    @SerializedName("ApprovedAt")
    private String mApprovedAt;
    @SerializedName("ApprovedBy")
    private UserDTO mApprovedBy;
    @SerializedName("IsApproved")
    private Boolean mIsApproved;

    public ApproveDTO() {
    }

    // A null source leaves every field null, because the base copy constructor also checks for
    // null; the approver UserDTO is shared with the source, not duplicated.
    public ApproveDTO(ApproveDTO source) {
        super(source);
        if(source != null) {
            this.mIsApproved = source.getIsApproved();
            this.mApprovedBy = source.getApprovedBy();
            this.mApprovedAt = source.getApprovedAt();
        }
    }

    @JsonProperty("ApprovedAt")
    public String getApprovedAt() {
        return mApprovedAt;
    }

    @JsonProperty("ApprovedBy")
    public UserDTO getApprovedBy() {
        return mApprovedBy;
    }

    @JsonProperty("IsApproved")
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    // Unlike the other setters, this one returns the object, so calls can be chained.
    public ApproveDTO setApprovedAt(String approvedAt) {
        this.mApprovedAt = approvedAt;
        return this;
    }

    public void setApprovedBy(UserDTO approvedBy) {
        this.mApprovedBy = approvedBy;
    }

    public void setIsApproved(Boolean isApproved) {
        this.mIsApproved = isApproved;
    }
}
