/*
 * Adds last-known device location and event fields to UserDTO. Gson maps the m-prefixed fields
 * through @SerializedName, and Jackson uses the annotated getters, so both produce the same keys,
 * such as Latitude and EventTypeName. NON_NULL drops unset values from Jackson output. The order
 * list fixes the position of the named keys when they are present, and the remaining properties
 * follow them.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id",
    "Active",
    "Deleted",
    "CreatedAt",
    "CreatedBy",
    "UpdatedAt",
    "UpdatedBy",
    "LastTimestamp"
})
public class LastLocationDTO extends UserDTO {

    @SerializedName("BatteryStatus")
    private String mBatteryStatus;
    
    @SerializedName("EventId")
    private Long mEventId;
    
    @SerializedName("EventType")
    private String mEventType;
    
    @SerializedName("EventTypeName")
    private String mEventTypeName;
    
    @SerializedName("Imei")
    private String mImei;
    
    // Boxed Double, so a missing coordinate stays null and is left out of Jackson output instead
    // of appearing as 0.0.
    @SerializedName("Latitude")
    private Double mLatitude;
    
    // Kept as a String, with no parsing or format check here.
    @SerializedName("LocationTime")
    private String mLocationTime;
    
    @SerializedName("Longitude")
    private Double mLongitude;

    // Jackson takes the key from this annotation, not from the field. Renaming a key means
    // changing both this annotation and the field's @SerializedName, or Gson and Jackson will
    // disagree.
    @JsonProperty("BatteryStatus")
    public String getBatteryStatus() {
        return mBatteryStatus;
    }

    @JsonProperty("EventId")
    public Long getEventId() {
        return mEventId;
    }

    @JsonProperty("EventType")
    public String getEventType() { return mEventType; }

    @JsonProperty("EventTypeName")
    public String getEventTypeName() { return mEventTypeName; }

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

    // The setters carry no @JsonProperty. Jackson pairs each setter with its renamed getter
    // through the shared bean name, so JSON keys such as BatteryStatus still reach these setters.
    public void setBatteryStatus(String mBatteryStatus) {
        this.mBatteryStatus = mBatteryStatus;
    }

    public void setEventId(Long mEventId) {
        this.mEventId = mEventId;
    }

    public void setEventType(String mEventType) {
        this.mEventType = mEventType;
    }

    public void setEventTypeName(String mEventTypeName) { this.mEventTypeName = mEventTypeName; }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public void setLatitude(Double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLocationTime(String mLocationTime) {
        this.mLocationTime = mLocationTime;
    }

    public void setLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }

}
