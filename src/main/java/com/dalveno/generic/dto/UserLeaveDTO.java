/*
 * Carries one leave request as JSON: the leave dates, note and type, the user and organization it
 * belongs to, and sync bookkeeping. Gson maps the fields by their @SerializedName keys and Jackson
 * maps the same keys through the annotated getters; each setter returns this for chaining. For
 * Jackson, the keys in the property order are written first and the leave-specific keys after
 * them, nulls are skipped on write and unknown keys on read.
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
 * Data Transfer Object class for user leave details related data
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class UserLeaveDTO extends ForwardDTO {
	// Both ends of the range are raw strings; nothing here parses them or checks that FromDate
	// comes before ToDate.
	@SerializedName("FromDate")
	private String mFromDate;
	@SerializedName("ToDate")
	private String mToDate;
	@SerializedName("Note")
	private String mNote;
	@SerializedName("User")
	private UserDTO mUser;
	@SerializedName("LeaveType")
	private LeaveTypeDTO mLeaveType;
	@SerializedName("Organization")
	private OrganizationDTO mOrganization;
	// Holds further objects of this same type, so one payload can carry a batch of leaves;
	// serializers recurse into each entry, so the nesting must not loop back to an object that
	// contains it.
	@SerializedName("List")
	private List<UserLeaveDTO> mList;
	@SerializedName("SyncNote")
	private String mSyncNote;
	// A Boolean wrapper: null leaves the status unstated and drops the key from Jackson output,
	// which differs from an explicit false.
	@SerializedName("SyncStatus")
	private Boolean mSyncStatus;
	@SerializedName("SyncCode")
	private String mSyncCode;
	// Unlike the user object, the getter here carries @JsonProperty, so Gson and Jackson both use
	// the key AdditionalFields.
	@SerializedName("AdditionalFields")
	private Map<String, String> mAdditionalFields;

	@JsonProperty("FromDate")
	public String getFromDate() {
		return mFromDate;
	}

	@JsonProperty("ToDate")
	public String getToDate() {
		return mToDate;
	}

	@JsonProperty("Note")
	public String getNote() {
		return mNote;
	}

	@JsonProperty("User")
	public UserDTO getUser() {
		return mUser;
	}

	@JsonProperty("LeaveType")
	public LeaveTypeDTO getLeaveType() {
		return mLeaveType;
	}

	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	@JsonProperty("List")
	public List<UserLeaveDTO> getList() {
		return mList;
	}

	@JsonProperty("SyncNote")
	public String getSyncNote() {
		return mSyncNote;
	}

	@JsonProperty("SyncStatus")
	public Boolean getSyncStatus() {
		return mSyncStatus;
	}

	@JsonProperty("SyncCode")
	public String getSyncCode() {
		return mSyncCode;
	}

	@JsonProperty("AdditionalFields")
	public Map<String, String> getAdditionalFields() {
		return mAdditionalFields;
	}

	public UserLeaveDTO setFromDate(String mFromDate) {
		this.mFromDate = mFromDate;
		return this;
	}

	public UserLeaveDTO setToDate(String mToDate) {
		this.mToDate = mToDate;
		return this;
	}

	public UserLeaveDTO setNote(String mNote) {
		this.mNote = mNote;
		return this;
	}

	public UserLeaveDTO setUser(UserDTO mUser) {
		this.mUser = mUser;
		return this;
	}

	public UserLeaveDTO setLeaveType(LeaveTypeDTO mLeaveType) {
		this.mLeaveType = mLeaveType;
		return this;
	}

	public UserLeaveDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

	public UserLeaveDTO setList(List<UserLeaveDTO> mList) {
		this.mList = mList;
		return this;
	}

	public UserLeaveDTO setSyncNote(String mSyncNote) {
		this.mSyncNote = mSyncNote;
		return this;
	}

	public UserLeaveDTO setSyncStatus(Boolean mSyncStatus) {
		this.mSyncStatus = mSyncStatus;
		return this;
	}

	public UserLeaveDTO setSyncCode(String mSyncCode) {
		this.mSyncCode = mSyncCode;
		return this;
	}

	public UserLeaveDTO setAdditionalFields(Map<String, String> mAdditionalFields) {
		this.mAdditionalFields = mAdditionalFields;
		return this;
	}

}
