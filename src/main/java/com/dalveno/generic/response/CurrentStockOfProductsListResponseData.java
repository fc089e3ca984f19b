package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductStockDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentStockOfProductsListResponseData {
    @SerializedName("content")
    private List<ProductStockDTO> content;

    public List<ProductStockDTO> getContent() {
        return content;
    }

    public void setContent(List<ProductStockDTO> content) {
        this.content = content;
    }
}
