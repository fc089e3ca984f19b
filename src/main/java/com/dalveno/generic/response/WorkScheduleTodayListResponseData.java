package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkScheduleTodayListResponseData {
    @SerializedName("content")
    private List<WorkScheduleDto> content;

    public List<WorkScheduleDto> getContent() {
        return content;
    }

    public void setContent(List<WorkScheduleDto> content) {
        this.content = content;
    }
}
