package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorDeliveryListResponseData{

    /**
     * Null, not an empty list, when "content" is absent; check before iterating.
     */
    @SerializedName("content")
    private List<DistributorDeliveryChallanDTO> content;

    public List<DistributorDeliveryChallanDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorDeliveryChallanDTO> content) {
        this.content = content;
    }
}
