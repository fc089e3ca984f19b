/*
 * Holds the FenroBexListDto rows read from "content" plus the fields inherited from
 * BaseMicroServiceListResponseData; FenroBexListResponse reaches it through its "data" key.
 */
package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenroBexListResponseData extends BaseMicroServiceListResponseData {

    @SerializedName("content")
    private List<FenroBexListDto> list;

    public List<FenroBexListDto> getList() {
        return list;
    }

    public void setList(List<FenroBexListDto> list) {
        this.list = list;
    }
}
