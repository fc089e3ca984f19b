/*
 * Holds one notice as exchanged in JSON through Gson, whose @SerializedName keys bind camelCase
 * JSON fields to these properties, with three nested classes carrying the sender, the activity
 * entries and the attached files. Gson fills the fields reflectively, so a key missing from the
 * JSON leaves its field at the Java default: null for objects, strings and lists, false for
 * isActive. Dates and times stay as the strings received, and nothing here parses or checks them.
 * Every class implements Serializable, so the whole tree can also go through Java serialization as
 * long as the list instances held are serializable.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyNoticeDTO implements Serializable {
    /**
     * The JSON key in each annotation, not the field name, decides the binding, so renaming a
     * field keeps the mapping while changing an annotation value breaks it for existing JSON.
     */
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isActive")
    private boolean isActive;
    /**
     * Bound to the key activityList although the field has another name, just as userDTO below is
     * read from the key noticeFrom.
     */
    @SerializedName("activityList")
    private List<NoticeActivityDTO> noticeActivityDTO;
    @SerializedName("noticeFiles")
    private List<NoticeFilesDto> noticeFiles;
    /**
     * Kept as the raw string in whatever format the JSON carries, like validFrom and validTo.
     */
    @SerializedName("noticeUpdateTime")
    private String noticeUpdateTime;
    @SerializedName("title")
    private String title;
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

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this notice.
     */
    public List<NoticeActivityDTO> getNoticeActivityDTO() {
        return noticeActivityDTO;
    }

    public List<NoticeFilesDto> getNoticeFiles() {
        return noticeFiles;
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
     * Named isActive rather than getIsActive, so bean tools see the property as active; the Gson
     * mapping is unaffected because Gson works on fields, not accessors.
     */
    public boolean isActive() {
        return isActive;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNoticeActivityDTO(List<NoticeActivityDTO> noticeActivityDTO) {
        this.noticeActivityDTO = noticeActivityDTO;
    }

    public void setNoticeFiles(List<NoticeFilesDto> noticeFiles) {
        this.noticeFiles = noticeFiles;
    }

    public void setNoticeUpdateTime(String noticeUpdateTime) {
        this.noticeUpdateTime = noticeUpdateTime;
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
     * Sender of the notice, filled from the noticeFrom object; id and userRoleId are boxed Long,
     * so an absent key leaves null rather than 0.
     */
    public static class UserDTO implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("name")
        private String name;
        @SerializedName("userRoleId")
        private Long userRoleId;
        @SerializedName("userRoleName")
        private String userRoleName;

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

        public Long getUserRoleId() {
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

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRoleId(Long userRoleId) {
            this.userRoleId = userRoleId;
        }

        public void setUserRoleName(String userRoleName) {
            this.userRoleName = userRoleName;
        }
    }

    /**
     * One entry of activityList, holding a comment, an image URL and createdAt kept as the raw
     * string received.
     */
    private static class NoticeActivityDTO implements Serializable {
        @SerializedName("comment")
        private String comment;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("id")
        private Long id;
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getComment() {
            return comment;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * One attachment; the JSON key fileUrl is bound to the field filerUrl, so the accessors carry
     * that spelling while the JSON name stays fileUrl.
     */
    public static class NoticeFilesDto implements Serializable {
        @SerializedName("fileUrl")
        private String filerUrl;
        @SerializedName("id")
        private Long id;

        public String getFilerUrl() {
            return filerUrl;
        }

        public Long getId() {
            return id;
        }

        public void setFilerUrl(String filerUrl) {
            this.filerUrl = filerUrl;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
