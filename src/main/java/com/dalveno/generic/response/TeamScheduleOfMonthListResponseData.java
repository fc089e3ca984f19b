package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TeamScheduleMemberDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamScheduleOfMonthListResponseData extends BaseMicroServiceListResponseData {
    @SerializedName("content")
    private List<TeamScheduleMemberDto> content;

    public List<TeamScheduleMemberDto> getContent() {
        return content;
    }

    public void setContent(List<TeamScheduleMemberDto> content) {
        this.content = content;
    }
}
