package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorPaymentListResponseData extends BaseListStatResponseData {

    @SerializedName("content")
    private List<DistributorPaymentDTO> content;

    public List<DistributorPaymentDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorPaymentDTO> content) {
        this.content = content;
    }
}
