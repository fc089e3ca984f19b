package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwaggerRequestDto implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("userId")
    private Long userId;

    public String getDate() {
        return date;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
