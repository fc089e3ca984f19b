package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerDeliveryListResponseData{

    /**
     * Null, not an empty list, when "content" is absent; check before iterating.
     */
    @SerializedName("content")
    private List<CustomerDeliveryChallanDTO> content;

    public List<CustomerDeliveryChallanDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerDeliveryChallanDTO> content) {
        this.content = content;
    }
}
