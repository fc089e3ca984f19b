package com.dalveno.generic.response.akijFlour;

import com.google.gson.annotations.SerializedName;

public class FenroBexAddResponseData {
    @SerializedName("id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
