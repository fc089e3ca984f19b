package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorReturnListResponseData {
    @SerializedName("content")
    private List<DistributorReturnDTO> content;

    public List<DistributorReturnDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorReturnDTO> content) {
        this.content = content;
    }
}
