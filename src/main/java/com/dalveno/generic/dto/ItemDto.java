package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemDto implements Serializable {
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
