package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValmeFenMicroDto implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("name")
    private String name;

    public Long getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }
}
