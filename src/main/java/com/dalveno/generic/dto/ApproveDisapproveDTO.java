package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveDisapproveDTO implements Serializable {
    @SerializedName("Id")
    private Long mId;
    @SerializedName("IsApproved")
    private Boolean mIsApproved;

    @JsonProperty("Id")
    public Long getId() {
        return mId;
    }

    @JsonProperty("IsApproved")
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.mIsApproved = isApproved;
    }
}
