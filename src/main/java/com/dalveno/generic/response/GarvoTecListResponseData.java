package com.dalveno.generic.response;

import com.dalveno.generic.dto.GarvoTecDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GarvoTecListResponseData {
    @SerializedName("content")
    private List<GarvoTecDTO> content;

    public List<GarvoTecDTO> getContent() {
        return content;
    }

    public void setContent(List<GarvoTecDTO> content) {
        this.content = content;
    }
}
