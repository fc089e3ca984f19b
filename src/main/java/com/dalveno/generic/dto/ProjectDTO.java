/*
 * Describes one project on top of what ApproveDTO supplies: its codes and name, contact and owner
 * details, location, dates, type, status and consultant. It also holds lists of markets, product
 * lines and values, plus two permission flags. Gson maps each field to its capitalised
 * @SerializedName key, while Jackson takes names from the getters and omits nulls when writing.
 * Every accessor just reads or writes its field, so nothing is checked, defaulted or derived here,
 * and any field may be null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProjectDTO extends ApproveDTO {

	@SerializedName("Address")
	private String address;

	// CanApprove and CanEdit are boxed Booleans with three states. A check such as if
	// (dto.getCanEdit()) throws NullPointerException when the flag was never set, so test with
	// Boolean.TRUE.equals instead.
	@SerializedName("CanApprove")
	private Boolean canApprove;

	@SerializedName("CanEdit")
	private Boolean canEdit;

	// Code and secondaryCode are separate strings, and no uniqueness or format rule is applied to
	// either here.
	@SerializedName("Code")
	private String code;

	@SerializedName("ContactPerson")
	private String contactPerson;

	@SerializedName("Email")
	private String email;

	// Start and end dates are kept as raw strings, so no format is parsed here and nothing checks
	// that endDate falls after startDate.
	@SerializedName("EndDate")
	private String endDate;

	@SerializedName("Image")
	private String image;

	// Latitude and longitude are not range-checked. Values outside -90 to 90 and -180 to 180 are
	// stored as given, and a missing coordinate stays null.
	@SerializedName("Latitude")
	private Double latitude;

	@SerializedName("Longitude")
	private Double longitude;

	@SerializedName("Mobile")
	private String mobile;

	@SerializedName("Name")
	private String name;

	// The owner contact fields are separate from the project's own email, mobile and phone fields,
	// so setting one group does not fill the other.
	@SerializedName("OwnerEmail")
	private String ownerEmail;

	@SerializedName("OwnerMobile")
	private String ownerMobile;

	@SerializedName("OwnerName")
	private String ownerName;

	@SerializedName("OwnerPhone")
	private String ownerPhone;

	@SerializedName("OwnerType")
	private ProjectOwnerTypeDTO ownerType;

	// The per-floor counts and storied are boxed Integers that may be null. A caller computing a
	// total, such as 4 per floor times 10 storeys giving 40, must check both values for null
	// before unboxing.
	@SerializedName("PerFloorSanitary")
	private Integer perFloorSanitary;

	@SerializedName("PerFloorTiles")
	private Integer perFloorTiles;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("ProjectConsultant")
	private ProjectConsultantDTO projectConsultant;

	// The three lists are stored and returned by reference without copying. A caller that adds to
	// a returned list changes this project, and a null list stays null rather than being replaced
	// with an empty one.
	@SerializedName("ProjectMarketList")
	private List<ProjectMarketDTO> projectMarketList;

	@SerializedName("ProjectProductLineList")
	private List<ProjectProductLineDTO> projectProductLineList;

	@SerializedName("ProjectType")
	private ProjectTypeDTO projectType;
	
	@SerializedName("ProjectValueList")
	private List<ProjectValueDTO> projectValueList;

	@SerializedName("Remarks")
	private String remarks;

	// SampledStatus is a free string, separate from the typed status field below, and neither is
	// derived from the other.
	@SerializedName("SampledStatus")
	private String sampledStatus;

	@SerializedName("SecondaryCode")
	private String secondaryCode;

	@SerializedName("StartDate")
	private String startDate;

	@SerializedName("Status")
	private ProjectStatusDTO status;

	@SerializedName("Storied")
	private Integer storied;

	public String getAddress() {
		return address;
	}

	public Boolean getCanApprove() {
		return canApprove;
	}

	public Boolean getCanEdit() {
		return canEdit;
	}

	public String getCode() {
		return code;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getEmail() {
		return email;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getImage() {
		return image;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOwnerEmail() {
		return ownerEmail;
	}

	public String getOwnerMobile() {
		return ownerMobile;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public ProjectOwnerTypeDTO getOwnerType() {
		return ownerType;
	}

	public Integer getPerFloorSanitary() {
		return perFloorSanitary;
	}

	public Integer getPerFloorTiles() {
		return perFloorTiles;
	}

	public String getPhone() {
		return phone;
	}

	public ProjectConsultantDTO getProjectConsultant() {
		return projectConsultant;
	}

	public List<ProjectMarketDTO> getProjectMarketList() {
		return projectMarketList;
	}

	public List<ProjectProductLineDTO> getProjectProductLineList() {
		return projectProductLineList;
	}

	public ProjectTypeDTO getProjectType() {
		return projectType;
	}
	
	public List<ProjectValueDTO> getProjectValueList() {
		return projectValueList;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSampledStatus() {
		return sampledStatus;
	}

	public String getSecondaryCode() {
		return secondaryCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public ProjectStatusDTO getStatus() {
		return status;
	}

	public Integer getStoried() {
		return storied;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCanApprove(Boolean canApprove) {
		this.canApprove = canApprove;
	}

	public void setCanEdit(Boolean canEdit) {
		this.canEdit = canEdit;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}

	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public void setOwnerType(ProjectOwnerTypeDTO ownerType) {
		this.ownerType = ownerType;
	}

	public void setPerFloorSanitary(Integer perFloorSanitary) {
		this.perFloorSanitary = perFloorSanitary;
	}

	public void setPerFloorTiles(Integer perFloorTiles) {
		this.perFloorTiles = perFloorTiles;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProjectConsultant(ProjectConsultantDTO projectConsultant) {
		this.projectConsultant = projectConsultant;
	}

	public void setProjectMarketList(List<ProjectMarketDTO> projectMarketList) {
		this.projectMarketList = projectMarketList;
	}

	public void setProjectProductLineList(List<ProjectProductLineDTO> projectProductLineList) {
		this.projectProductLineList = projectProductLineList;
	}

	public void setProjectType(ProjectTypeDTO projectType) {
		this.projectType = projectType;
	}

	public void setProjectValueList(List<ProjectValueDTO> projectValueList) {
		this.projectValueList = projectValueList;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSampledStatus(String sampledStatus) {
		this.sampledStatus = sampledStatus;
	}

	public void setSecondaryCode(String secondaryCode) {
		this.secondaryCode = secondaryCode;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(ProjectStatusDTO status) {
		this.status = status;
	}

	public void setStoried(Integer storied) {
		this.storied = storied;
	}

}
