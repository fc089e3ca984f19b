package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.permission.SalesRole;

/**
 * 
 * implementation of user role details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "UserRoleName", "Organization", "SolnoTo", "Default", "UserRoleResourceList" })
public class UserRoleDTO extends ApproveDTO {
	// Gson reads these field annotations. Jackson uses the @JsonProperty on the getters instead.
	// The explicit nulls match the default, so an unset value is left out under NON_NULL.
	@SerializedName("Organization")
	private OrganizationDTO mOrganization = null;
	@SerializedName("UserRoleName")
	private String mUserRoleName = null;
	@SerializedName("SolnoTo")
	private SolnoToDTO mSolnoTo = null;
	@SerializedName("Default")
	private Boolean mDefault = null;
	// ResourceList and ModuleList are not named in @JsonPropertyOrder, so Jackson writes them
	// after the listed keys.
	@SerializedName("ResourceList")
	private List<ResourceDTO> mResourceList = null;
	@SerializedName("UserRoleResourceList")
	private List<UserRoleResourceDTO> mUserRoleResourceList = null;
	@SerializedName("ModuleList")
	private List<ModuleDTO> mModuleList = null;
	// Its getter has no @JsonProperty, so unlike the other properties here, Jackson takes this key
	// from the getter name.
	@SerializedName("FieldOperationRole")
	private SalesRole mFieldOperationRole = null;

	/**
	 * @return the mDefault
	 */
	@JsonProperty("Default")
	public Boolean getDefault() {
		// A Boolean rather than a boolean, so "not set" (null, omitted) differs from false.
		return mDefault;
	}
	/**
	 * @return the mFieldOperationRole
	 */
	public SalesRole getFieldOperationRole() {
		return mFieldOperationRole;
	}


	/**
	 * @return the mSolnoTo
	 */
	@JsonProperty("SolnoTo")
	public SolnoToDTO getSolnoTo() {
		return mSolnoTo;
	}

	/**
	 * 
	 * @return list of {@link ModuleDTO}
	 */
	@JsonProperty("ModuleList")
	public List<ModuleDTO> getModuleList() {
		return mModuleList;
	}

	/**
	 * @return the mOrganization
	 */
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}
	/**
	 * @return the mResourceList
	 */
	@JsonProperty("ResourceList")
	public List<ResourceDTO> getResourceList() {
		return mResourceList;
	}

	/**
	 * @return the mUserRoleName
	 */
	@JsonProperty("UserRoleName")
	public String getUserRoleName() {
		return mUserRoleName;
	}
	
	/**
	 * @return the mUserRoleResourceList
	 */
	@JsonProperty("UserRoleResourceList")
	public List<UserRoleResourceDTO> getUserRoleResourceList() {
		return mUserRoleResourceList;
	}

	/**
	 * @param mDefault
	 *            the mDefault to set
	 */
	public void setDefault(Boolean mDefault) {
		this.mDefault = mDefault;
	}

	/**
	 * @param mFieldOperationRole the mFieldOperationRole to set
	 */
	public void setFieldOperationRole(SalesRole mFieldOperationRole) {
		this.mFieldOperationRole = mFieldOperationRole;
	}
	
	/**
	 * @param mSolnoTo
	 *            the mSolnoTo to set
	 */
	public void setSolnoTo(SolnoToDTO mSolnoTo) {
		this.mSolnoTo = mSolnoTo;
	}

	/**
	 * 
	 * @param moduleList
	 * @return UserRoleDTO
	 */
	public UserRoleDTO setModuleList(List<ModuleDTO> moduleList) {
		// Returns this so calls can be chained. The list is stored as passed, not copied.
		this.mModuleList = moduleList;
		return this;
	}

	/**
	 * @param mOrganization
	 *            the mOrganization to set
	 */
	public void setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
	}

	/**
	 * Set List of {@link ResourceDTO}
	 */
	public void setResourceList(List<ResourceDTO> mResourceList) {
		this.mResourceList = mResourceList;
	}

	/**
	 * @param mUserRoleName
	 *            the mUserRoleName to set
	 */
	public void setUserRoleName(String mUserRoleName) {
		this.mUserRoleName = mUserRoleName;
	}

	/**
	 * 
	 * @param userRoleResourceList
	 * @return UserRoleDTO
	 */
	public UserRoleDTO setUserRoleResourceList(List<UserRoleResourceDTO> userRoleResourceList) {
		// Returns this for chaining. The caller's list is kept, so later edits to it show here.
		this.mUserRoleResourceList = userRoleResourceList;
		return this;
	}

	

}
