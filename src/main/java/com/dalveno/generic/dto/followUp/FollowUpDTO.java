package com.dalveno.generic.dto.followUp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowUpDTO implements Serializable {
    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
