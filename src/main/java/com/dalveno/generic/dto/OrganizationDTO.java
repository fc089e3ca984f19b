/*
 * Describes an organisation for two serialisers at once: Gson uses the capitalised keys on the
 * fields, and Jackson uses @JsonProperty on the getters or, where none is given, the getter's bean
 * name. Besides contact details, timezone and logo, it holds the Android app link and version
 * fields and four lists of modules, resources and settings. Three setters return this so calls can
 * be chained. The rest return nothing, so a chain must stop at a void setter.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * On read, Jackson skips unknown keys; on write, NON_NULL leaves unset fields out. The listed
 * order puts these properties first and writes any others after them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "OrganizationName", "OrganizationCode", "Address", "Email", "Mobile", "Phone", "Timezone",
		"Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OrganizationDTO extends BaseEntityDTO {
	// The three app fields have no @JsonProperty, so Jackson writes them as androidAppUrl,
	// androidAppVersion and minimumAndroidAppVersion, while Gson uses AndroidAppUrl,
	// AndroidAppVersion and MinimumAndroidAppVersion.
	@SerializedName("AndroidAppUrl")
	private String androidAppUrl;
	@SerializedName("AndroidAppVersion")
	private String androidAppVersion;
	@SerializedName("MinimumAndroidAppVersion")
	private String minimumAndroidAppVersion;
	@SerializedName("OrganizationName")
	private String mOrganizationName = null;
	@SerializedName("OrganizationCode")
	private String mOrganizationCode = null;
	@SerializedName("Address")
	private String mAddress = null;
	@SerializedName("Email")
	private String mEmail = null;
	@SerializedName("Mobile")
	private String mMobile = null;
	@SerializedName("Phone")
	private String mPhone = null;
	@SerializedName("Timezone")
	private String mTimezone = null;
	// The list fields start as null, not empty, and stay null unless they are set or present in
	// the JSON.
	@SerializedName("OrganizationModuleList")
	private List<OrganizationModuleDTO> mOrganizationModuleList = null;
	// Gson reads and writes this list as OrganizationResourceList, but the getter below names it
	// ResourceList for Jackson, so JSON from one serialiser carries a different key for this list
	// than JSON from the other.
	@SerializedName("OrganizationResourceList")
	private List<OrganizationResourceDTO> mOrganizationResourceList = null;
	@SerializedName("ModuleList")
	private List<ModuleDTO> mModuleList = null;
	@SerializedName("OrganizationSettings")
	private List<OrganizationSettingsDTO> mOrganizationSettings = null;
	@SerializedName("Logo")
	private String mLogo = null;

	@JsonProperty("Address")
	public String getAddress() {
		return mAddress;
	}

	public String getAndroidAppUrl() {
		return androidAppUrl;
	}

	public String getAndroidAppVersion() {
		return androidAppVersion;
	}

	@JsonProperty("Email")
	public String getEmail() {
		return mEmail;
	}

	@JsonProperty("Logo")
	public String getLogo() {
		return mLogo;
	}

	public String getMinimumAndroidAppVersion() {
		return minimumAndroidAppVersion;
	}

	@JsonProperty("Mobile")
	public String getMobile() {
		return mMobile;
	}

	@JsonProperty("ModuleList")
	public List<ModuleDTO> getModuleList() {
		return mModuleList;
	}

	@JsonProperty("OrganizationCode")
	public String getOrganizationCode() {
		return mOrganizationCode;
	}

	@JsonProperty("OrganizationModuleList")
	public List<OrganizationModuleDTO> getOrganizationModuleList() {
		return mOrganizationModuleList;
	}

	@JsonProperty("OrganizationName")
	public String getOrganizationName() {
		return mOrganizationName;
	}

	@JsonProperty("ResourceList")
	public List<OrganizationResourceDTO> getOrganizationResourceList() {
		return mOrganizationResourceList;
	}

	@JsonProperty("OrganizationSettings")
	public List<OrganizationSettingsDTO> getOrganizationSettings() {
		return mOrganizationSettings;
	}

	@JsonProperty("Phone")
	public String getPhone() {
		return mPhone;
	}

	@JsonProperty("Timezone")
	public String getTimezone() {
		return mTimezone;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public void setAndroidAppUrl(String androidAppUrl) {
		this.androidAppUrl = androidAppUrl;
	}

	public void setAndroidAppVersion(String androidAppVersion) {
		this.androidAppVersion = androidAppVersion;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	// Returns this for chaining, unlike most setters here.
	public OrganizationDTO setLogo(String mLogo) {
		this.mLogo = mLogo;
		return this;
	}

	public void setMinimumAndroidAppVersion(String minimumAndroidAppVersion) {
		this.minimumAndroidAppVersion = minimumAndroidAppVersion;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	public OrganizationDTO setModuleList(List<ModuleDTO> mModuleList) {
		this.mModuleList = mModuleList;
		return this;
	}

	public void setOrganizationCode(String mOrganizationCode) {
		this.mOrganizationCode = mOrganizationCode;
	}

	public void setOrganizationModuleList(List<OrganizationModuleDTO> mOrganizationModuleList) {
		this.mOrganizationModuleList = mOrganizationModuleList;
	}

	public void setOrganizationName(String mOrganizationName) {
		this.mOrganizationName = mOrganizationName;
	}

	public void setOrganizationResourceList(List<OrganizationResourceDTO> mOrganizationResourceList) {
		this.mOrganizationResourceList = mOrganizationResourceList;
	}

	// Like setLogo and setModuleList, it returns this, so the settings can be set inside a chain.
	public OrganizationDTO setOrganizationSettings(List<OrganizationSettingsDTO> mOrganizationSettings) {
		this.mOrganizationSettings = mOrganizationSettings;
		return this;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public void setTimezone(String mTimezone) {
		this.mTimezone = mTimezone;
	}

}
