package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimaryOrderListResponseData {
    @SerializedName("content")
    private List<PrimaryOrderDTO> content;

    public List<PrimaryOrderDTO> getContent() {
        return content;
    }

    public void setContent(List<PrimaryOrderDTO> content) {
        this.content = content;
    }
}
