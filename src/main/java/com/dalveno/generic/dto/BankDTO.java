package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankDTO extends BaseEntityDTO {
    @SerializedName("Name")
    private String mName;
    @SerializedName("Code")
    private String mCode;

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @JsonProperty("Code")
    public String getCode() {
        return mCode;
    }
}
