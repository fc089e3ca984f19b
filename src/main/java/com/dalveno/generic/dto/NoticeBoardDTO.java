/*
 * Carries a notice board entry with its activity entries, files and the lists that target it at
 * markets, roles and users, on top of the fields inherited from BaseEntityDTO. Gson names come
 * from the PascalCase @SerializedName keys, while the class-level Jackson annotations shape
 * Jackson output: null properties are dropped and the listed names come first in the given order.
 * Unset fields stay null, and seen is a Boolean, so absent, true and false stay three distinct
 * states.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Under NON_NULL a null list is left out of Jackson output entirely, whereas an empty list is
 * still written as [].
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp"})
public class NoticeBoardDTO extends BaseEntityDTO {

    // Keys here are PascalCase, unlike the camelCase keys of MyNoticeDTO, so camelCase JSON read
    // into this class leaves these fields null.
    @SerializedName("ActivityList")
    private List<NoticeActivityDTO> activityList;
    @SerializedName("Announcement")
    private String announcement;
    @SerializedName("FileList")
    private List<NoticeFileDTO> fileList;
    @SerializedName("Image")
    private String image;
    // The three targeting lists are stored as given by their setters, with no merging or
    // deduplication.
    @SerializedName("NoticeForMarketList")
    private List<NoticeForMarketDTO> noticeForMarketList;
    @SerializedName("NoticeForRoleList")
    private List<NoticeForRoleDTO> noticeForRoleList;
    @SerializedName("NoticeForUserList")
    private List<NoticeForUserDTO> noticeForUserList;

    @SerializedName("Seen")
    private Boolean seen;
    @SerializedName("Title")
    private String title;
    @SerializedName("ValidFrom")
    private String validFrom;
    @SerializedName("ValidTo")
    private String validTo;

    // Getters return the stored lists themselves, so a caller adding to one changes this DTO.
    public List<NoticeActivityDTO> getActivityList() {
        return activityList;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<NoticeFileDTO> getFileList() {
        return fileList;
    }

    public String getImage() {
        return image;
    }

    public List<NoticeForMarketDTO> getNoticeForMarketList() {
        return noticeForMarketList;
    }

    public List<NoticeForRoleDTO> getNoticeForRoleList() {
        return noticeForRoleList;
    }

    public List<NoticeForUserDTO> getNoticeForUserList() {
        return noticeForUserList;
    }

    public Boolean getSeen() {
        return seen;
    }

    public String getTitle() {
        return title;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setActivityList(List<NoticeActivityDTO> activityList) {
        this.activityList = activityList;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setFileList(List<NoticeFileDTO> fileList) {
        this.fileList = fileList;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNoticeForMarketList(List<NoticeForMarketDTO> noticeForMarketList) {
        this.noticeForMarketList = noticeForMarketList;
    }

    public void setNoticeForRoleList(List<NoticeForRoleDTO> noticeForRoleList) {
        this.noticeForRoleList = noticeForRoleList;
    }

    public void setNoticeForUserList(List<NoticeForUserDTO> noticeForUserList) {
        this.noticeForUserList = noticeForUserList;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
