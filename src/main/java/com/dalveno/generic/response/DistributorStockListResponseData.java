package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorStockDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorStockListResponseData {
    @SerializedName("content")
    private List<DistributorStockDTO> content;

    public List<DistributorStockDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorStockDTO> content) {
        this.content = content;
    }
}
