package com.dalveno.generic.dto.akijPlastics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenroBexApproveRequestDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("id")
    private Long id;

    public Boolean getApproved() {
        return approved;
    }

    public Long getId() {
        return id;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
