package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MovementCancelRequest implements Serializable {
    @SerializedName("Id")
    private Long mId;

    @JsonProperty("Id")
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }
}
