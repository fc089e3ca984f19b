package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerTypeListResponseData {
    @SerializedName("content")
    private List<CustomerTypeDTO> content;

    public List<CustomerTypeDTO> getContent() {
        return content;
    }

    public void setContent(List<CustomerTypeDTO> content) {
        this.content = content;
    }
}
