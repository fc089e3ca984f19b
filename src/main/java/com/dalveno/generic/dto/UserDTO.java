/*
 * Carries one user's record as JSON for two mappers at once: Gson reads and writes the private
 * fields under their @SerializedName keys, while Jackson goes through the getters, whose
 * @JsonProperty names repeat the same capitalized keys. Besides profile data it holds attendance
 * details, first and last location snapshots, assignment lists and nested related objects, all as
 * plain state with no logic beyond storing and returning references. For Jackson, unknown keys are
 * skipped on read, null properties are left out on write, and the keys in the property order are
 * written first with the rest after them. Most setters return this so calls can be chained; the
 * job-site, extra-field, attendance and status setters return void instead.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Data Transfer Object class for user related data
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Organization", "UserName", "Email", "Mobile", "Phone", "UserRole", "Password", "Remarks",
		"JoiningDate", "ResignationDate", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
@SuppressWarnings("unused")
public class UserDTO extends ApproveDTO {
	// Gson maps this field by the key Organization, and Jackson reaches the same key only through
	// the annotation on getOrganization, so a key renamed on a field must be renamed on its getter
	// too or the two mappers will read and write different names.
	@SerializedName("Organization")
	private OrganizationDTO mOrganization;
	@SerializedName("UserName")
	private String mUserName;
	@SerializedName("Email")
	private String mEmail;
	@SerializedName("Mobile")
	private String mMobile;
	@SerializedName("Phone")
	private String mPhone;
	@SerializedName("UserRole")
	private UserRoleDTO mUserRole;
	@SerializedName("Distributor")
	private DistributorDTO mDistributor;
	// Both setPassword and setDecryptedPassword write this one field, so whichever runs last
	// decides what getPassword returns and what both mappers write.
	@SerializedName("Password")
	private String mPassword;
	@SerializedName("Image")
	private String mImage;
	@SerializedName("ImageType")
	private String mImageType;
	@SerializedName("LastLocation")
	private LocationDTO mLastLocation;
	// Times and dates in this class are plain strings; nothing here parses or checks them, so
	// whatever text arrives is kept and sent back unchanged.
	@SerializedName("LastEntryTime")
	private String mLastEntryTime;
	@SerializedName("UserCode")
	private String mUserCode;
	@SerializedName("UserType")
	private String mUserType;
	@SerializedName("UserTypeDisplayName")
	private String mUserTypeDisplayName;
	@SerializedName("Designation")
	private String mDesignation;
	@SerializedName("EntryNote")
	private String mEntryNote;
	@SerializedName("ExitNote")
	private String mExitNote;
	// A Boolean wrapper rather than boolean, so null means the value was not given; under the
	// NON_NULL rule Jackson then leaves the key out instead of writing false, and the same holds
	// for IsOnLeave and IsHoliday.
	@SerializedName("HasSubordinates")
	private Boolean mHasSubordinates;
	@SerializedName("FirstLocation")
	private LocationDTO mFirstLocation;
	@SerializedName("FirstEntryTime")
	private String mFirstEntryTime;
	@SerializedName("IsOnLeave")
	private Boolean mIsOnLeave;
	@SerializedName("IsHoliday")
	private Boolean mIsHoliday;
	@SerializedName("EntryDate")
	private String mEntryDate;
	@SerializedName("Remarks")
	private String mRemarks;
	@SerializedName("JoiningDate")
	private String mJoiningDate;
	@SerializedName("ResignationDate")
	private String mResignationDate;
	// The list setters store the caller's own list and the getters hand that same instance back,
	// so elements added or removed by the caller after either call show up in this object and in
	// anything serialized from it later.
	@SerializedName("MarketList")
	private List<MarketDTO> mMarketList;
	@SerializedName("ProductLineList")
	private List<ProductLineDTO> mProductLineList;
	@SerializedName("ProductGroupList")
	private List<ProductGroupDTO> mProductGroupList;
	@SerializedName("ProductBrandList")
	private List<ProductBrandDTO> mProductBrandList;
	@SerializedName("ProductTypeList")
	private List<ProductTypeDTO> mProductTypeList;
	@SerializedName("SolnoToHierarchy")
	private List<SolnoToDTO> mSolnoToHierarchy;
	@SerializedName("DeviceList")
	private List<UserDeviceDTO> mDeviceList;
	@SerializedName("InTimeSyncCode")
	private String mInTimeSyncCode;
	@SerializedName("OutTimeSyncCode")
	private String mOutTimeSyncCode;
	@SerializedName("UserMarketList")
	private List<UserMarketDTO> mUserMarketList;
	@SerializedName("UserProductGroupList")
	private List<UserProductGroupDTO> mUserProductGroupList;
	@SerializedName("UserProductLineList")
	private List<UserProductLineDTO> mUserProductLineList;
	@SerializedName("UserProductBrandList")
	private List<UserProductBrandDTO> mUserProductBrandList;
	@SerializedName("Customer")
	private CustomerDTO mCustomer;
	// From here down the getters carry no @JsonProperty, so Jackson names these properties from
	// the accessor names (jobSite, additionalFields, attendanceLat and so on) while Gson uses the
	// capitalized keys on the fields.
	@SerializedName("JobSite")
	private PoiDTO jobSite;
	// Free-form string pairs kept as the caller's map instance, so later puts by the caller change
	// what is serialized.
	@SerializedName("AdditionalFields")
	private Map<String, String> additionalFields;

	// Latitude and longitude are Double wrappers, so an unset coordinate is null rather than 0.0,
	// and a real position at 0.0 stays distinguishable from a missing one.
	@SerializedName("AttendanceLat")
	private Double attendanceLat;
	@SerializedName("AttendanceLon")
	private Double attendanceLon;
	@SerializedName("AttendanceLocInfo")
	private String attendanceLocInfo;
	@SerializedName("AttendanceStatus")
	private String attendanceStatus;
	@SerializedName("EntryStatus")
	private String entryStatus;
	// The attendance, entry and exit status values are free strings; nothing in this class limits
	// them to a fixed set of codes.
	@SerializedName("ExitStatus")
	private String exitStatus;

	// Jackson writes this key only when the value is non-null, so a user with no organization
	// produces no Organization key at all rather than an explicit null.
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	@JsonProperty("UserName")
	public String getUserName() {
		return mUserName;
	}

	@JsonProperty("Email")
	public String getEmail() {
		return mEmail;
	}

	@JsonProperty("Mobile")
	public String getMobile() {
		return mMobile;
	}

	@JsonProperty("Phone")
	public String getPhone() {
		return mPhone;
	}

	@JsonProperty("UserRole")
	public UserRoleDTO getUserRole() {
		return mUserRole;
	}

	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	@JsonProperty("Password")
	public String getPassword() {
		return mPassword;
	}

	@JsonProperty("Image")
	public String getImage() {
		return mImage;
	}

	@JsonProperty("ImageType")
	public String getImageType() {
		return mImageType;
	}

	@JsonProperty("LastLocation")
	public LocationDTO getLastLocation() {
		return mLastLocation;
	}

	@JsonProperty("LastEntryTime")
	public String getLastEntryTime() {
		return mLastEntryTime;
	}

	@JsonProperty("UserCode")
	public String getUserCode() {
		return mUserCode;
	}

	@JsonProperty("UserType")
	public String getUserType() {
		return mUserType;
	}

	@JsonProperty("UserTypeDisplayName")
	public String getUserTypeDisplayName() {
		return mUserTypeDisplayName;
	}

	@JsonProperty("Designation")
	public String getDesignation() {
		return mDesignation;
	}

	@JsonProperty("EntryNote")
	public String getEntryNote() {
		return mEntryNote;
	}

	@JsonProperty("ExitNote")
	public String getExitNote() {
		return mExitNote;
	}

	@JsonProperty("HasSubordinates")
	public Boolean getHasSubordinates() {
		return mHasSubordinates;
	}

	@JsonProperty("FirstLocation")
	public LocationDTO getFirstLocation() {
		return mFirstLocation;
	}

	@JsonProperty("FirstEntryTime")
	public String getFirstEntryTime() {
		return mFirstEntryTime;
	}

	@JsonProperty("IsOnLeave")
	public Boolean getIsOnLeave() {
		return mIsOnLeave;
	}

	// Jackson takes the key from this annotation, not from the method name, so the output key is
	// IsHoliday and matches the field's Gson key.
	@JsonProperty("IsHoliday")
	public Boolean getIsHoloiday() {
		return mIsHoliday;
	}

	@JsonProperty("EntryDate")
	public String getEntryDate() {
		return mEntryDate;
	}

	@JsonProperty("Remarks")
	public String getRemarks() {
		return mRemarks;
	}

	@JsonProperty("JoiningDate")
	public String getJoiningDate() {
		return mJoiningDate;
	}

	@JsonProperty("ResignationDate")
	public String getResignationDate() {
		return mResignationDate;
	}

	@JsonProperty("MarketList")
	public List<MarketDTO> getMarketList() {
		return mMarketList;
	}

	@JsonProperty("ProductLineList")
	public List<ProductLineDTO> getProductLineList() {
		return mProductLineList;
	}

	@JsonProperty("ProductGroupList")
	public List<ProductGroupDTO> getProductGroupList() {
		return mProductGroupList;
	}

	@JsonProperty("ProductBrandList")
	public List<ProductBrandDTO> getProductBrandList() {
		return mProductBrandList;
	}

	@JsonProperty("ProductTypeList")
	public List<ProductTypeDTO> getProductTypeList() {
		return mProductTypeList;
	}

	@JsonProperty("SolnoToHierarchy")
	public List<SolnoToDTO> getSolnoToHierarchy() {
		return mSolnoToHierarchy;
	}

	@JsonProperty("DeviceList")
	public List<UserDeviceDTO> getDeviceList() {
		return mDeviceList;
	}

	@JsonProperty("InTimeSyncCode")
	public String getInTimeSyncCode() {
		return mInTimeSyncCode;
	}

	/**
	 * @return the mOutTimeSyncCode
	 */
	@JsonProperty("OutTimeSyncCode")
	public String getOutTimeSyncCode() {
		return mOutTimeSyncCode;
	}

	/**
	 * @return the mUserMarketList
	 */
	@JsonProperty("UserMarketList")
	public List<UserMarketDTO> getUserMarketList() {
		return mUserMarketList;
	}

	@JsonProperty("UserProductLineList")
	public List<UserProductLineDTO> getUserProductLineList() {
		return mUserProductLineList;
	}

	@JsonProperty("UserProductGroupList")
	public List<UserProductGroupDTO> getUserProductGroupList() {
		return mUserProductGroupList;
	}

	@JsonProperty("UserProductBrandList")
	public List<UserProductBrandDTO> getUserProductBrandList() {
		return mUserProductBrandList;
	}

	@JsonProperty("Customer")
	public CustomerDTO getCustomer() {
		return mCustomer;
	}

	public PoiDTO getJobSite() {
		return jobSite;
	}

	/**
	 * @return the additionalFields
	 */
	public Map<String, String> getAdditionalFields() {
		return additionalFields;
	}

	/**
	 * @param additionalFields the additionalFields to set
	 */
	public void setAdditionalFields(Map<String, String> additionalFields) {
		// Unlike the chained setters further down, this setter and the attendance, status and
		// job-site setters return void, so they cannot be strung into one builder expression.
		this.additionalFields = additionalFields;
	}

	/**
	 * @return the attendanceLat
	 */
	public Double getAttendanceLat() {
		return attendanceLat;
	}

	/**
	 * @param attendanceLat the attendanceLat to set
	 */
	public void setAttendanceLat(Double attendanceLat) {
		this.attendanceLat = attendanceLat;
	}

	/**
	 * @return the attendanceLon
	 */
	public Double getAttendanceLon() {
		return attendanceLon;
	}

	/**
	 * @param attendanceLon the attendanceLon to set
	 */
	public void setAttendanceLon(Double attendanceLon) {
		this.attendanceLon = attendanceLon;
	}

	/**
	 * @return the attendanceLocInfo
	 */
	public String getAttendanceLocInfo() {
		return attendanceLocInfo;
	}

	/**
	 * @param attendanceLocInfo the attendanceLocInfo to set
	 */
	public void setAttendanceLocInfo(String attendanceLocInfo) {
		this.attendanceLocInfo = attendanceLocInfo;
	}

	/**
	 * @return the attendanceStatus
	 */
	public String getAttendanceStatus() {
		return attendanceStatus;
	}

	/**
	 * @param attendanceStatus the attendanceStatus to set
	 */
	public void setAttendanceStatus(String attendanceStatus) {
		this.attendanceStatus = attendanceStatus;
	}

	/**
	 * @return the entryStatus
	 */
	public String getEntryStatus() {
		return entryStatus;
	}

	/**
	 * @param entryStatus the entryStatus to set
	 */
	public void setEntryStatus(String entryStatus) {
		this.entryStatus = entryStatus;
	}

	/**
	 * @return the exitStatus
	 */
	public String getExitStatus() {
		return exitStatus;
	}

	/**
	 * @param exitStatus the exitStatus to set
	 */
	public void setExitStatus(String exitStatus) {
		this.exitStatus = exitStatus;
	}

	/**
	 * @param jobSite the jobSite to set
	 */
	public void setJobSite(PoiDTO jobSite) {
		this.jobSite = jobSite;
	}

	// Returns this so several fields can be filled in one expression, for example new
	// UserDTO().setUserName(name).setEmail(mail) leaves both fields set and yields the same
	// object.
	public UserDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

	public UserDTO setUserName(String mUserName) {
		this.mUserName = mUserName;
		return this;
	}

	public UserDTO setEmail(String mEmail) {
		this.mEmail = mEmail;
		return this;
	}

	public UserDTO setMobile(String mMobile) {
		this.mMobile = mMobile;
		return this;
	}

	public UserDTO setPhone(String mPhone) {
		this.mPhone = mPhone;
		return this;
	}

	public UserDTO setUserRole(UserRoleDTO mUserRole) {
		this.mUserRole = mUserRole;
		return this;
	}

	public UserDTO setDistributor(DistributorDTO mDistributor) {
		this.mDistributor = mDistributor;
		return this;
	}

	public UserDTO setPassword(String mPassword) {
		this.mPassword = mPassword;
		return this;
	}

	public UserDTO setImage(String mImage) {
		this.mImage = mImage;
		return this;
	}

	public UserDTO setImageType(String mImageType) {
		this.mImageType = mImageType;
		return this;
	}

	public UserDTO setLastLocation(LocationDTO mLastLocation) {
		this.mLastLocation = mLastLocation;
		return this;
	}

	public UserDTO setLastEntryTime(String mLastEntryTime) {
		this.mLastEntryTime = mLastEntryTime;
		return this;
	}

	public UserDTO setUserCode(String mUserCode) {
		this.mUserCode = mUserCode;
		return this;
	}

	public UserDTO setUserType(String mUserType) {
		this.mUserType = mUserType;
		return this;
	}

	public UserDTO setUserTypeDisplayName(String mUserTypeDisplayName) {
		this.mUserTypeDisplayName = mUserTypeDisplayName;
		return this;
	}

	public UserDTO setDesignation(String mDesignation) {
		this.mDesignation = mDesignation;
		return this;
	}

	public UserDTO setEntryNote(String mEntryNote) {
		this.mEntryNote = mEntryNote;
		return this;
	}

	public UserDTO setExitNote(String mExitNote) {
		this.mExitNote = mExitNote;
		return this;
	}

	public UserDTO setHasSubordinates(Boolean mHasSubordinates) {
		this.mHasSubordinates = mHasSubordinates;
		return this;
	}

	public UserDTO setFirstLocation(LocationDTO mFirstLocation) {
		this.mFirstLocation = mFirstLocation;
		return this;
	}

	public UserDTO setFirstEntryTime(String mFirstEntryTime) {
		this.mFirstEntryTime = mFirstEntryTime;
		return this;
	}

	public UserDTO setIsOnLeave(Boolean mIsOnLeave) {
		this.mIsOnLeave = mIsOnLeave;
		return this;
	}

	// Writes mIsHoliday, the field Gson maps to IsHoliday and getIsHoloiday returns.
	public UserDTO setIsHoloiday(Boolean mIsHoliday) {
		this.mIsHoliday = mIsHoliday;
		return this;
	}

	public UserDTO setEntryDate(String mEntryDate) {
		this.mEntryDate = mEntryDate;
		return this;
	}

	public UserDTO setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
		return this;
	}

	public UserDTO setJoiningDate(String mJoiningDate) {
		this.mJoiningDate = mJoiningDate;
		return this;
	}

	public UserDTO setResignationDate(String mResignationDate) {
		this.mResignationDate = mResignationDate;
		return this;
	}

	public UserDTO setMarketList(List<MarketDTO> mMarketList) {
		this.mMarketList = mMarketList;
		return this;
	}

	public UserDTO setProductLineList(List<ProductLineDTO> mProductLineList) {
		this.mProductLineList = mProductLineList;
		return this;
	}

	public UserDTO setProductGroupList(List<ProductGroupDTO> mProductGroupList) {
		this.mProductGroupList = mProductGroupList;
		return this;
	}

	public UserDTO setProductBrandList(List<ProductBrandDTO> mProductBrandList) {
		this.mProductBrandList = mProductBrandList;
		return this;
	}

	public UserDTO setProductTypeList(List<ProductTypeDTO> mProductTypeList) {
		this.mProductTypeList = mProductTypeList;
		return this;
	}

	public UserDTO setSolnoToHierarchy(List<SolnoToDTO> mSolnoToHierarchy) {
		this.mSolnoToHierarchy = mSolnoToHierarchy;
		return this;
	}

	public UserDTO setDeviceList(List<UserDeviceDTO> mDeviceList) {
		this.mDeviceList = mDeviceList;
		return this;
	}

	public UserDTO setInTimeSyncCode(String mInTimeSyncCode) {
		this.mInTimeSyncCode = mInTimeSyncCode;
		return this;
	}

	/**
	 * @param mOutTimeSyncCode the mOutTimeSyncCode to set
	 */
	public UserDTO setOutTimeSyncCode(String mOutTimeSyncCode) {
		this.mOutTimeSyncCode = mOutTimeSyncCode;
		return this;
	}

	/**
	 * @param mUserMarketList the mUserMarketList to set
	 */
	public UserDTO setUserMarketList(List<UserMarketDTO> mUserMarketList) {
		this.mUserMarketList = mUserMarketList;
		return this;
	}

	public UserDTO setUserProductLineList(List<UserProductLineDTO> mUserProductLineList) {
		this.mUserProductLineList = mUserProductLineList;
		return this;
	}

	public UserDTO setUserProductGroupList(List<UserProductGroupDTO> mUserProductGroupList) {
		this.mUserProductGroupList = mUserProductGroupList;
		return this;
	}

	public UserDTO setUserProductBrandList(List<UserProductBrandDTO> mUserProductBrandList) {
		this.mUserProductBrandList = mUserProductBrandList;
		return this;
	}

	public UserDTO setCustomer(CustomerDTO mCustomer) {
		this.mCustomer = mCustomer;
		return this;
	}

	// Assigns the same mPassword field as setPassword and does no transformation of its own; the
	// string is stored and returned by getPassword exactly as passed.
	public UserDTO setDecryptedPassword(String mPassword) {
		this.mPassword = mPassword;
		return this;
	}

}
