/*
 * Holds one row of a notice listing, bound from camelCase JSON by Gson's @SerializedName keys.
 * Compared with MyNoticeDTO it adds a seen flag and leaves out the image, activity list and file
 * list, while sharing its other keys. A missing key leaves the Java default: null for objects and
 * strings, false for isActive and seen.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyNoticeListDTO implements Serializable {
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("id")
    private Long id;
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("noticeUpdateTime")
    private String noticeUpdateTime;
    /**
     * Primitive, so a notice marked unseen and a row whose JSON lacks the seen key both read as
     * false.
     */
    @SerializedName("seen")
    private boolean seen;
    @SerializedName("title")
    private String title;
    /**
     * Bound to the JSON key noticeFrom, the same key MyNoticeDTO reads its sender from.
     */
    @SerializedName("noticeFrom")
    private UserDTO userDTO;
    @SerializedName("validFrom")
    private String validFrom;
    @SerializedName("validTo")
    private String validTo;

    public String getAnnouncement() {
        return announcement;
    }

    public Long getId() {
        return id;
    }

    public String getNoticeUpdateTime() {
        return noticeUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    /**
     * isActive and isSeen follow the boolean getter pattern, so bean tools see the properties
     * active and seen.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNoticeUpdateTime(String noticeUpdateTime) {
        this.noticeUpdateTime = noticeUpdateTime;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    /**
     * A separate class from MyNoticeDTO.UserDTO, read from the same six keys, but imageUrl is held
     * as a Long and userRoleId as a String here, so values cannot be passed between the two
     * classes field for field without conversion.
     */
    private static class UserDTO implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("imageUrl")
        private Long imageUrl;
        @SerializedName("name")
        private String name;
        @SerializedName("userRoleId")
        private String userRoleId;
        @SerializedName("userRoleName")
        private String userRoleName;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public Long getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getUserRoleId() {
            return userRoleId;
        }

        public String getUserRoleName() {
            return userRoleName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImageUrl(Long imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRoleId(String userRoleId) {
            this.userRoleId = userRoleId;
        }

        public void setUserRoleName(String userRoleName) {
            this.userRoleName = userRoleName;
        }
    }
}
