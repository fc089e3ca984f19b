/*
 * Holds a training with its title, announcement, image, seen flag and validity bounds, plus the
 * activities and files it carries and the markets, roles and users it targets. Only Gson keys are
 * declared, each the capitalized field name; with no Jackson annotations here, Jackson would use
 * getter names such as "activityList" instead. Every field may stay null, the lists included, so
 * an unset list is null rather than empty.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingDTO extends BaseEntityDTO{
	/**
	 * Activities in this list may hold this same training in their own Training field.
	 */
	@SerializedName("ActivityList")
	private List<TrainingActivityDTO> activityList;
	@SerializedName("Announcement")
	private String announcement;
	@SerializedName("FileList")
	private List<TrainingFileDTO> fileList;
	@SerializedName("Image")
	private String image;
	@SerializedName("Seen")
	private Boolean seen;
	@SerializedName("Title")
	private String title;
	/**
	 * The three target lists each hold a link entity wrapping a market, role or user, not the
	 * market, role or user directly.
	 */
	@SerializedName("TrainingForMarketList")
	private List<TrainingForMarketDTO> trainingForMarketList;
	@SerializedName("TrainingForRoleList")
	private List<TrainingForRoleDTO> trainingForRoleList;
	@SerializedName("TrainingForUserList")
	private List<TrainingForUserDTO> trainingForUserList;
	/**
	 * Validity bounds are kept as raw strings; no date parsing or ordering check happens in this
	 * class, so a ValidFrom later than ValidTo is not rejected here.
	 */
	@SerializedName("ValidFrom")
	private String validFrom;
	@SerializedName("ValidTo")
	private String validTo;
	public List<TrainingActivityDTO> getActivityList() {
		return activityList;
	}
	public String getAnnouncement() {
		return announcement;
	}
	public List<TrainingFileDTO> getFileList() {
		return fileList;
	}
	public String getImage() {
		return image;
	}
	public Boolean getSeen() {
		return seen;
	}
	public String getTitle() {
		return title;
	}
	public List<TrainingForMarketDTO> getTrainingForMarketList() {
		return trainingForMarketList;
	}
	public List<TrainingForRoleDTO> getTrainingForRoleList() {
		return trainingForRoleList;
	}
	public List<TrainingForUserDTO> getTrainingForUserList() {
		return trainingForUserList;
	}
	public String getValidFrom() {
		return validFrom;
	}
	public String getValidTo() {
		return validTo;
	}
	public void setActivityList(List<TrainingActivityDTO> activityList) {
		this.activityList = activityList;
	}
	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}
	public void setFileList(List<TrainingFileDTO> fileList) {
		this.fileList = fileList;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setSeen(Boolean seen) {
		this.seen = seen;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTrainingForMarketList(List<TrainingForMarketDTO> trainingForMarketList) {
		this.trainingForMarketList = trainingForMarketList;
	}
	public void setTrainingForRoleList(List<TrainingForRoleDTO> trainingForRoleList) {
		this.trainingForRoleList = trainingForRoleList;
	}
	public void setTrainingForUserList(List<TrainingForUserDTO> trainingForUserList) {
		this.trainingForUserList = trainingForUserList;
	}
	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}
	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}
	

}
