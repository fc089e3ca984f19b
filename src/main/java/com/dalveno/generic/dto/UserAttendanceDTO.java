/*
 * Carries one attendance record: type, location, selfie, shift times, day flags, device and sync
 * results, with nested records under "List". Gson takes every key from the field annotations.
 * Jackson gets matching capitalized keys only for the m-prefixed fields, through @JsonProperty on
 * their getters; the other fields fall back to getter-derived names such as "imei", "inArea" and
 * "syncStatus". Setters of the m-prefixed fields return this for chaining, the others return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class UserAttendanceDTO extends ForwardDTO {
	// Extra fields as a string-to-string map; keys are not checked or limited here.
	@SerializedName("AdditionalFields")
	private Map<String, String> additionalFields;
	// Distance is boxed, so null means not reported rather than zero.
	@SerializedName("Distance")
	private Double distance;
	@SerializedName("Imei")
	private String imei;
	// Jackson sees this only through getInArea and setInArea, giving the key "inArea" instead of
	// Gson's "IsInArea".
	@SerializedName("IsInArea")
	private Boolean isInArea;
	// Each element is itself a UserAttendanceDTO and may hold its own List.
	@SerializedName("List")
	private List<UserAttendanceDTO> list;
	@SerializedName("AttendanceType")
	private String mAttendanceType;
	@SerializedName("IsHoliday")
	private Boolean mIsHoliday;
	@SerializedName("IsOnLeave")
	private Boolean mIsOnLeave;
	@SerializedName("IsWeekEnd")
	private Boolean mIsWeekEnd;
	@SerializedName("Latitude")
	private Double mLatitude;
	@SerializedName("Longitude")
	private Double mLongitude;
	// The image travels as a string, with its kind given separately in SelfieImageType; both are
	// written whole by toString.
	@SerializedName("SelfieImage")
	private String mSelfieImage;
	@SerializedName("SelfieImageType")
	private String mSelfieImageType;
	// Shift start and end times are plain strings, unparsed and unchecked against each other or
	// against Shift.
	@SerializedName("ShiftEndTime")
	private String mShiftEndTime;
	@SerializedName("ShiftStartTime")
	private String mShiftStartTime;
	@SerializedName("Note")
	private String note;
	@SerializedName("Shift")
	private DailyShiftDTO shift;
	// The three sync fields carry no Jackson name, so Jackson writes them as syncCode, syncNote
	// and syncStatus.
	@SerializedName("SyncCode")
	private String syncCode;
	@SerializedName("SyncNote")
	private String syncNote;
	@SerializedName("SyncStatus")
	private Boolean syncStatus;

	public Map<String, String> getAdditionalFields() {
		return additionalFields;
	}

	// Renames the Jackson property to match the Gson key; without it Jackson would use
	// "attendanceType".
	@JsonProperty("AttendanceType")
	public String getAttendanceType() {
		return mAttendanceType;
	}

	public Double getDistance() {
		return distance;
	}

	public String getImei() {
		return imei;
	}

	public Boolean getInArea() {
		return isInArea;
	}

	@JsonProperty("IsHoliday")
	public Boolean getIsHoliday() {
		return mIsHoliday;
	}

	@JsonProperty("IsOnLeave")
	public Boolean getIsOnLeave() {
		return mIsOnLeave;
	}

	@JsonProperty("IsWeekEnd")
	public Boolean getIsWeekEnd() {
		return mIsWeekEnd;
	}

	@JsonProperty("Latitude")
	public Double getLatitude() {
		return mLatitude;
	}

	public List<UserAttendanceDTO> getList() {
		return list;
	}

	@JsonProperty("Longitude")
	public Double getLongitude() {
		return mLongitude;
	}

	public String getNote() {
		return note;
	}

	@JsonProperty("SelfieImage")
	public String getSelfieImage() {
		return mSelfieImage;
	}

	@JsonProperty("SelfieImageType")
	public String getSelfieImageType() {
		return mSelfieImageType;
	}

	public DailyShiftDTO getShift() {
		return shift;
	}

	@JsonProperty("ShiftEndTime")
	public String getShiftEndTime() {
		return mShiftEndTime;
	}

	@JsonProperty("ShiftStartTime")
	public String getShiftStartTime() {
		return mShiftStartTime;
	}

	public String getSyncCode() {
		return syncCode;
	}

	public String getSyncNote() {
		return syncNote;
	}

	public Boolean getSyncStatus() {
		return syncStatus;
	}

	public void setAdditionalFields(Map<String, String> additionalFields) {
		this.additionalFields = additionalFields;
	}

	// Returns this, so a chain such as setLatitude(a).setLongitude(b).setAttendanceType(t) works,
	// but a void setter like setNote can only end a chain.
	public UserAttendanceDTO setAttendanceType(String mAttendanceType) {
		this.mAttendanceType = mAttendanceType;
		return this;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setInArea(Boolean isInArea) {
		this.isInArea = isInArea;
	}

	public UserAttendanceDTO setIsHoliday(Boolean mIsHoliday) {
		this.mIsHoliday = mIsHoliday;
		return this;
	}

	public UserAttendanceDTO setIsOnLeave(Boolean mIsOnLeave) {
		this.mIsOnLeave = mIsOnLeave;
		return this;
	}

	public UserAttendanceDTO setIsWeekEnd(Boolean mIsWeekEnd) {
		this.mIsWeekEnd = mIsWeekEnd;
		return this;
	}

	public UserAttendanceDTO setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
		return this;
	}

	public void setList(List<UserAttendanceDTO> list) {
		this.list = list;
	}

	public UserAttendanceDTO setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
		return this;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public UserAttendanceDTO setSelfieImage(String mSelfieImage) {
		this.mSelfieImage = mSelfieImage;
		return this;
	}

	public UserAttendanceDTO setSelfieImageType(String mSelfieImageType) {
		this.mSelfieImageType = mSelfieImageType;
		return this;
	}

	public void setShift(DailyShiftDTO shift) {
		this.shift = shift;
	}

	public UserAttendanceDTO setShiftEndTime(String mShiftEndTime) {
		this.mShiftEndTime = mShiftEndTime;
		return this;
	}

	public UserAttendanceDTO setShiftStartTime(String mShiftStartTime) {
		this.mShiftStartTime = mShiftStartTime;
		return this;
	}

	public void setSyncCode(String syncCode) {
		this.syncCode = syncCode;
	}

	public void setSyncNote(String syncNote) {
		this.syncNote = syncNote;
	}

	public void setSyncStatus(Boolean syncStatus) {
		this.syncStatus = syncStatus;
	}
	
	// Prints only selfie type, coordinates, attendance type, shift and selfie image, one per line;
	// shift appears through its own toString and the image string is printed in full, so the
	// output grows with its length.
	@Override
	public String toString() {
		return "UserAttendanceDTO{" + "\n" + "mSelfieImageType='" + mSelfieImageType + '\'' + ", \n" + "mLatitude=" + 
				mLatitude + ", \n" + "mLongitude=" + mLongitude + ", \n" +
				"mAttendanceType='" + mAttendanceType + '\'' + ", \n" +
				"shift=" + shift + ", \n" +
				"mSelfieImage='" + mSelfieImage + '\'' +
				'}';
	}
}
