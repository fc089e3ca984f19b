package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationPointDTO implements Serializable {
    @SerializedName("Points")
    private List<PointDTO> mPoints;

    @JsonProperty("Points")
    public List<PointDTO> getPoints() {
        return mPoints;
    }

    public void setPoints(List<PointDTO> points) {
        this.mPoints = points;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PointDTO implements Serializable {
        @SerializedName("Accuracy")
        private Double mAccuracy;
        @SerializedName("Address")
        private String mAddress;
        @SerializedName("BatteryStatus")
        private String mBatteryStatus;
        @SerializedName("DeviceName")
        private String mDeviceName;
        @SerializedName("Id")
        private Long mId;
        @SerializedName("Imei")
        private String mImei;
        @SerializedName("Latitude")
        private Double mLatitude;
        @SerializedName("LocationTime")
        private String mLocationTime;
        @SerializedName("Longitude")
        private Double mLongitude;

        @JsonProperty("Accuracy")
        public Double getAccuracy() {
            return mAccuracy;
        }

        @JsonProperty("Address")
        public String getAddress() {
            return mAddress;
        }

        @JsonProperty("BatteryStatus")
        public String getBatteryStatus() {
            return mBatteryStatus;
        }

        @JsonProperty("DeviceName")
        public String getDeviceName() {
            return mDeviceName;
        }

        @JsonProperty("Id")
        public Long getId() {
            return mId;
        }

        @JsonProperty("Imei")
        public String getImei() {
            return mImei;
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

        public void setAccuracy(Double accuracy) {
            this.mAccuracy = accuracy;
        }

        public void setAddress(String address) {
            this.mAddress = address;
        }

        public void setBatteryStatus(String batteryStatus) {
            this.mBatteryStatus = batteryStatus;
        }

        public void setDeviceName(String deviceName) {
            this.mDeviceName = deviceName;
        }

        public void setId(Long id) {
            this.mId = id;
        }

        public void setImei(String imei) {
            this.mImei = imei;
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
}
