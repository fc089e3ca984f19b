package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveTypeListResponseData {
    @SerializedName("content")
    private List<LeaveTypeDTO> content;

    public List<LeaveTypeDTO> getContent() {
        return content;
    }

    public void setContent(List<LeaveTypeDTO> content) {
        this.content = content;
    }
}
