package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastLocationListResponseData {
    @SerializedName("content")
    private List<LastLocationDto> content;

    public List<LastLocationDto> getContent() {
        return content;
    }

    public void setContent(List<LastLocationDto> content) {
        this.content = content;
    }
}
