/*
 * Bundles what an attendance mark sends as JSON: the kind of attendance, the device position with
 * its accuracy, the battery status, device name and IMEI, an image, a note and the shift. Every
 * field is a boxed or reference type with a plain getter and setter, so anything left unset stays
 * null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import app.permission.AttendanceType;

public class AttendanceRequest {
    @SerializedName("accuracy")
    private Double accuracy;
    /**
     * Gson writes an enum by its constant name unless the constant carries its own SerializedName.
     */
    @SerializedName("attendanceType")
    private AttendanceType attendanceType;
    @SerializedName("batteryStatus")
    private String batteryStatus;
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Held as a String, so any image must already be encoded as text before it is set.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("imei")
    private String imei;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("note")
    private String note;

    /**
     * A boxed Long, so a request can carry no shift; with Gson's default settings, null fields are
     * left out of the output.
     */
    @SerializedName("shiftId")
    private Long shiftId;

    // region GET
    public Double getAccuracy() {
        return accuracy;
    }

    public AttendanceType getAttendanceType() {
        return attendanceType;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImage() {
        return image;
    }

    public String getImei() {
        return imei;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public Long getShiftId() {
        return shiftId;
    }
    // endregion

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAttendanceType(AttendanceType attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }
}
