package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaClaimRequestListDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("approvedByUser")
    private ApprovedByUser approvedByUser;
    @SerializedName("approvedTa")
    private Integer approvedTa;
    @SerializedName("claimDate")
    private String claimDate;
    @SerializedName("distanceCovered")
    private Integer distanceCovered;
    @SerializedName("id")
    private Long id;
    @SerializedName("nbNote")
    private String nbNote;
    @SerializedName("requestedTa")
    private Integer requestedTa;

    public ApprovedByUser getApprovedByUser() {
        return approvedByUser;
    }

    public Integer getApprovedTa() {
        return approvedTa;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public Integer getDistanceCovered() {
        return distanceCovered;
    }

    public Long getId() {
        return id;
    }

    public String getNbNote() {
        return nbNote;
    }

    public Integer getRequestedTa() {
        return requestedTa;
    }

    public Boolean isApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setApprovedByUser(ApprovedByUser approvedByUser) {
        this.approvedByUser = approvedByUser;
    }

    public void setApprovedTa(Integer approvedTa) {
        this.approvedTa = approvedTa;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setDistanceCovered(Integer distanceCovered) {
        this.distanceCovered = distanceCovered;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNbNote(String nbNote) {
        this.nbNote = nbNote;
    }

    public void setRequestedTa(Integer requestedTa) {
        this.requestedTa = requestedTa;
    }

    public static class ApprovedByUser implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
