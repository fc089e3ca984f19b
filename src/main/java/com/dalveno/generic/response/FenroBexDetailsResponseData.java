package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;
import com.google.gson.annotations.SerializedName;

public class FenroBexDetailsResponseData {
    @SerializedName("FenroBex")
    private FenroBexDTO fenroBex;

    public FenroBexDTO getFenroBex() {
        return fenroBex;
    }

    public void setFenroBex(FenroBexDTO fenroBex) {
        this.fenroBex = fenroBex;
    }
}
