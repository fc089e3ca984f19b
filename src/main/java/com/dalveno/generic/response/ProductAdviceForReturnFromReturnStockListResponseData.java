package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductAdviceForReturnFromReturnStockListResponseData {
    @SerializedName("content")
    private List<ProductDTO> content;

    public List<ProductDTO> getContent() {
        return content;
    }

    public void setContent(List<ProductDTO> content) {
        this.content = content;
    }
}
