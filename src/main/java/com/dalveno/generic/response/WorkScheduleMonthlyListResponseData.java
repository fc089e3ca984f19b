package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.WorkScheduleDayDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkScheduleMonthlyListResponseData {
    @SerializedName("content")
    private List<WorkScheduleDayDto> content;

    public List<WorkScheduleDayDto> getContent() {
        return content;
    }

    public void setContent(List<WorkScheduleDayDto> content) {
        this.content = content;
    }
}
