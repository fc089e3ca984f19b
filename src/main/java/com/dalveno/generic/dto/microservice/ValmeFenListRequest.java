package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValmeFenListRequest implements Serializable {
    @SerializedName("isActive")
    private Boolean isActive;

    public ValmeFenListRequest(Boolean isActive) {
        this.isActive = isActive;
    }
}
