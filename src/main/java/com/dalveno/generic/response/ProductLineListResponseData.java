/*
 * Holds the "content" array of product lines as ProductLineDto items, mapped by field for Gson and
 * by getter for Jackson, which ignores unknown keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProductListDto.ProductLineDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLineListResponseData {

    @SerializedName("content")
    private List<ProductLineDto> mContent;

    /**
     * Jackson reads "content" through getContent and setContent; the private mContent field
     * carries the name only for Gson.
     */
    @JsonProperty("content")
    public List<ProductLineDto> getContent() {
        return mContent;
    }

    public void setContent(List<ProductLineDto> mContent) {
        this.mContent = mContent;
    }
}
