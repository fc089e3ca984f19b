package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorListResponseData {
    @SerializedName("content")
    private List<DistributorDTO> content;

    public List<DistributorDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorDTO> content) {
        this.content = content;
    }
}
