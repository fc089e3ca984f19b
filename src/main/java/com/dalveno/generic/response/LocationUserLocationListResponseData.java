package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrackingLocationDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationUserLocationListResponseData {
    @SerializedName("content")
    private List<TrackingLocationDTO> content;

    public List<TrackingLocationDTO> getContent() {
        return content;
    }

    public void setContent(List<TrackingLocationDTO> content) {
        this.content = content;
    }
}
