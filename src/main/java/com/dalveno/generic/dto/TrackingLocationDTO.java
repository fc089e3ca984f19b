package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackingLocationDTO implements Serializable {
    @SerializedName("Event")
    private String mEvent;
    @SerializedName("Latitude")
    private Double mLatitude;
    @SerializedName("LocationTime")
    private String mLocationTime;
    @SerializedName("Longitude")
    private Double mLongitude;

    @JsonProperty("Event")
    public String getEvent() {
        return mEvent;
    }

    @JsonProperty("Latitude")
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonProperty("LocationTime")
    public String getLocationTime() {
        return mLocationTime;
    }

    @JsonProperty("Longitude")
    public Double getLongitude() {
        return mLongitude;
    }

    public void setEvent(String event) {
        this.mEvent = event;
    }

    public void setLatitude(Double latitude) {
        this.mLatitude = latitude;
    }

    public void setLocationTime(String locationTime) {
        this.mLocationTime = locationTime;
    }

    public void setLongitude(Double longitude) {
        this.mLongitude = longitude;
    }
}
