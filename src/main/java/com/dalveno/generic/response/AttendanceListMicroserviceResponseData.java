/*
 * List of attendance entries under "content". Gson reads the field annotation and Jackson maps the
 * getter through @JsonProperty, so both parsers use the same key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceListMicroserviceResponseData {
    @SerializedName("content")
    private List<AttendanceListDto> content;

    @JsonProperty("content")
    public List<AttendanceListDto> getContent() {
        return content;
    }

    public void setContent(List<AttendanceListDto> content) {
        this.content = content;
    }
}
