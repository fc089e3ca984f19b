package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentPurposeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentPurposeListResponseData {
    @SerializedName("content")
    private List<PaymentPurposeDTO> content;

    public List<PaymentPurposeDTO> getContent() {
        return content;
    }

    public void setContent(List<PaymentPurposeDTO> content) {
        this.content = content;
    }
}
