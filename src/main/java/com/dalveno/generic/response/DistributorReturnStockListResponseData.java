package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorReturnStockListResponseData {
    @SerializedName("content")
    private List<ReturnStockDTO> content;

    public List<ReturnStockDTO> getContent() {
        return content;
    }

    public void setContent(List<ReturnStockDTO> content) {
        this.content = content;
    }
}
