package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodListResponseData {
    @SerializedName("content")
    private List<PaymentMethodDTO> content;

    public List<PaymentMethodDTO> getContent() {
        return content;
    }

    public void setContent(List<PaymentMethodDTO> content) {
        this.content = content;
    }
}
