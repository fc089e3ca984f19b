package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitedCustomerIdListResponseData {
    @SerializedName("content")
    private List<Long> content;

    public List<Long> getContent() {
        return content;
    }

    public void setContent(List<Long> content) {
        this.content = content;
    }
}
