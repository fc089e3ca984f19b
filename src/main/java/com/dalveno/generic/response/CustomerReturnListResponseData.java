package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerReturnListResponseData {
    @SerializedName("content")
    private List<CustomerReturnDTO> content;

    public List<CustomerReturnDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerReturnDTO> content) {
        this.content = content;
    }
}
