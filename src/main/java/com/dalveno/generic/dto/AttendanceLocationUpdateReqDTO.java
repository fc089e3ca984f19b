/*
 * Request body holding a location description and a latitude and longitude pair for an attendance
 * update.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * NON_NULL makes Jackson leave unset fields out of the JSON it writes; the coordinates are boxed
 * Doubles, so an unset one is null and is left out rather than written as 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class AttendanceLocationUpdateReqDTO {
    @SerializedName("AttendanceLocationInfo")
    private String attendanceLocationInfo;
    @SerializedName("Lat")
    private Double lat;
    @SerializedName("Lon")
    private Double lon;

    // region GET
    public String getAttendanceLocationInfo() {
        return attendanceLocationInfo;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
    // endregion

    // region SET
    public void setAttendanceLocationInfo(String attendanceLocationInfo) {
        this.attendanceLocationInfo = attendanceLocationInfo;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
    // endregion
}
