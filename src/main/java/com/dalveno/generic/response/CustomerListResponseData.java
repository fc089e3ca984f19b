/*
 * Extends BaseMicroServiceListResponseData and adds the retailer entries read from "content". The
 * list is null when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerListResponseData extends BaseMicroServiceListResponseData{
    @SerializedName("content")
    private List<MyRetailerListDto> content;

    public List<MyRetailerListDto> getContent() {
        return content;
    }

    public void setContent(List<MyRetailerListDto> content) {
        this.content = content;
    }
}
