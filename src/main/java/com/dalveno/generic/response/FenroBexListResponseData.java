package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenroBexListResponseData {
    @SerializedName("content")
    private List<FenroBexDTO> content;

    public List<FenroBexDTO> getContent() {
        return content;
    }

    public void setContent(List<FenroBexDTO> content) {
        this.content = content;
    }
}
