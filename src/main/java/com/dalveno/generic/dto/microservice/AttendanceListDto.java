package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceListDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("attendanceType")
    private String attendanceType;
    @SerializedName("attendedAt")
    private String attendedAt;
    @SerializedName("attendee")
    private UserRefDto attendee;
    @SerializedName("forwarded")
    private Boolean forwarded;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("note")
    private String note;
    @SerializedName("shift")
    private MyAttendanceDto.DailyShiftDto shift;
    @SerializedName("status")
    private String status;

    public Boolean getApproved() {
        return approved;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getAttendedAt() {
        return attendedAt;
    }

    public UserRefDto getAttendee() {
        return attendee;
    }

    public Boolean getForwarded() {
        return forwarded;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public MyAttendanceDto.DailyShiftDto getShift() {
        return shift;
    }

    public String getStatus() {
        return status;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setAttendedAt(String attendedAt) {
        this.attendedAt = attendedAt;
    }

    public void setAttendee(UserRefDto attendee) {
        this.attendee = attendee;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setShift(MyAttendanceDto.DailyShiftDto shift) {
        this.shift = shift;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class RoleRefDto implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserRefDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("role")
        private RoleRefDto role;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public RoleRefDto getRole() {
            return role;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole(RoleRefDto role) {
            this.role = role;
        }
    }
}
