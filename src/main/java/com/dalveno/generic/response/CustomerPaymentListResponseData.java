package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerPaymentListResponseData extends BaseListStatResponseData {

    @SerializedName("content")
    private List<CustomerPaymentDTO> content;

    public List<CustomerPaymentDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerPaymentDTO> content) {
        this.content = content;
    }
}
