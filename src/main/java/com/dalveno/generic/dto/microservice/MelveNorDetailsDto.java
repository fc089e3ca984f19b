package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MelveNorDetailsDto implements Serializable {
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("leaveType")
    private String leaveType;
    @SerializedName("onLeave")
    private Boolean onLeave;
    @SerializedName("outTime")
    private String outTime;
    @SerializedName("user")
    private UserRefDto user;

    public String getInTime() {
        return inTime;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getOutTime() {
        return outTime;
    }

    public UserRefDto getUser() {
        return user;
    }

    public Boolean isOnLeave() {
        return onLeave;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setOnLeave(Boolean onLeave) {
        this.onLeave = onLeave;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setUser(UserRefDto user) {
        this.user = user;
    }

    public static class UserRefDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("imageUrl")
        private String imageUrl;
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

        public String getImageUrl() {
            return imageUrl;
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

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole(RoleRefDto role) {
            this.role = role;
        }

        public static class RoleRefDto implements Serializable {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
