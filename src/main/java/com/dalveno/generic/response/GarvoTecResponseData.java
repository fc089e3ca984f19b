package com.dalveno.generic.response;

import com.dalveno.generic.dto.GarvoTecDTO;
import com.google.gson.annotations.SerializedName;

public class GarvoTecResponseData {
    @SerializedName("GarvoTec")
    private GarvoTecDTO garvoTec;

    public GarvoTecDTO getGarvoTec() {
        return garvoTec;
    }

    public void setGarvoTec(GarvoTecDTO garvoTec) {
        this.garvoTec = garvoTec;
    }
}
