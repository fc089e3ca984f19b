package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MovementListDto extends BaseEntityDTO {
    @SerializedName("Approved")
    private Boolean mApproved;
    @SerializedName("DateOfMovement")
    private String mDateOfMovement;
    @SerializedName("Destination")
    private String mDestination;
    @SerializedName("FromTime")
    private String mFromTime;
    @SerializedName("Reason")
    private String mReason;
    @SerializedName("ToTime")
    private String mToTime;
    @SerializedName("User")
    private UserDto mUser;

    @JsonProperty("DateOfMovement")
    public String getDateOfMovement() {
        return mDateOfMovement;
    }

    @JsonProperty("Destination")
    public String getDestination() {
        return mDestination;
    }

    @JsonProperty("FromTime")
    public String getFromTime() {
        return mFromTime;
    }

    @JsonProperty("Reason")
    public String getReason() {
        return mReason;
    }

    @JsonProperty("ToTime")
    public String getToTime() {
        return mToTime;
    }

    @JsonProperty("User")
    public UserDto getUser() {
        return mUser;
    }

    @JsonProperty("Approved")
    public Boolean isApproved() {
        return mApproved;
    }

    public void setApproved(Boolean approved) {
        this.mApproved = approved;
    }

    public void setDateOfMovement(String dateOfMovement) {
        this.mDateOfMovement = dateOfMovement;
    }

    public void setDestination(String destination) {
        this.mDestination = destination;
    }

    public void setFromTime(String fromTime) {
        this.mFromTime = fromTime;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public void setToTime(String toTime) {
        this.mToTime = toTime;
    }

    public void setUser(UserDto user) {
        this.mUser = user;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemDto implements Serializable {
        @SerializedName("Name")
        private String mName;

        @JsonProperty("Name")
        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserDto implements Serializable {
        @SerializedName("Code")
        private String mCode;
        @SerializedName("Name")
        private String mName;
        @SerializedName("Role")
        private ItemDto mRole;

        @JsonProperty("Code")
        public String getCode() {
            return mCode;
        }

        @JsonProperty("Name")
        public String getName() {
            return mName;
        }

        @JsonProperty("Role")
        public ItemDto getRole() {
            return mRole;
        }

        public void setCode(String code) {
            this.mCode = code;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public void setRole(ItemDto role) {
            this.mRole = role;
        }
    }
}
