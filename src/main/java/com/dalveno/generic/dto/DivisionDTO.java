package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DivisionDTO extends BaseEntityDTO {
    @SerializedName("Name")
    private String mName;

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
