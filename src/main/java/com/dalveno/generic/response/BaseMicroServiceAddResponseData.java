package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseMicroServiceAddResponseData {
    @SerializedName("id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
