package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImsApproveRequest implements Serializable {
    @SerializedName("Approved")
    private Boolean mApproved;
    @SerializedName("Id")
    private Long mId;

    @JsonProperty("Approved")
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonProperty("Id")
    public Long getId() {
        return mId;
    }

    public void setApproved(Boolean approved) {
        this.mApproved = approved;
    }

    public void setId(Long id) {
        this.mId = id;
    }
}
