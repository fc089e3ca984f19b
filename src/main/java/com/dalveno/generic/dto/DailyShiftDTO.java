package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyShiftDTO extends BaseEntityDTO {
    @SerializedName("EndTime")
    private String mEndTime;
    @SerializedName("Name")
    private String mName;
    @SerializedName("StartTime")
    private String mStartTime;

    @JsonProperty("EndTime")
    public String getEndTime() {
        return mEndTime;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("StartTime")
    public String getStartTime() {
        return mStartTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }
}
