package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkScheduleMonthRequestDto implements Serializable {
    @SerializedName("month")
    private Integer month;
    @SerializedName("userId")
    private Long userId;
    @SerializedName("year")
    private Integer year;

    public WorkScheduleMonthRequestDto(Long userId, Integer year, Integer month) {
        this.userId = userId;
        this.year = year;
        this.month = month;
    }
}
