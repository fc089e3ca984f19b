package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrainingDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingListResponseData {
    @SerializedName("content")
    private List<TrainingDTO> content;

    public List<TrainingDTO> getContent() {
        return content;
    }

    public void setContent(List<TrainingDTO> content) {
        this.content = content;
    }
}
