/*
 * Describes one module, on top of the BaseEntityDTO fields: its name, a name-enum string, default
 * and subscribed flags, the users who assigned and reassigned it, and its resources. The listed
 * keys come first in Jackson output, and ModuleNameEnum, which is not listed, comes after them.
 * Unknown properties are ignored when reading. Null properties are left out when writing. The
 * flags are boxed Booleans, so null means unknown and is not the same as false.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id","ModuleName","Active","Deleted","LastTimestamp","CreatedAt","CreatedBy","UpdatedAt","UpdatedBy", "Default", "IsSubscribed", "AssignedBy", "ReassignedBy", "AutoGenerate", "ResourceList"})
public class ModuleDTO extends BaseEntityDTO{
	
	@SerializedName("ModuleName")
    private String mModuleName;
    
    @SerializedName("AssignedBy")
    private UserDTO mAssignedBy;
    
    @SerializedName("Default")
    private Boolean mDefault;
    
    @SerializedName("IsSubscribed")
    private Boolean mIsSubscribed;  
    
    // Kept as a String, not a Java enum, so any text is accepted without a check.
    @SerializedName("ModuleNameEnum")
    private String mModuleNameEnum;
    
    @SerializedName("ReassignedBy")
    private UserDTO mReassignedBy;
    
    @SerializedName("ResourceList")
    private List<ResourceDTO> mResourceList;
    
    // No-arg constructor for deserializers. Every field starts as null.
    public ModuleDTO() {}
    
	@JsonProperty("AssignedBy")
	public UserDTO getAssignedBy() {
		return mAssignedBy;
	}
	
	@JsonProperty("Default")
    public Boolean getDefault() {
        return mDefault;
    }
	
	@JsonProperty("IsSubscribed")
	public Boolean getIsSubscribed() {
		return mIsSubscribed;
	}
	
	@JsonProperty("ModuleName")
    public String getModuleName() {
        return mModuleName;
    }

	@JsonProperty("ModuleNameEnum")
	public String getModuleNameEnum() {
		return mModuleNameEnum;
	}

	@JsonProperty("ReassignedBy")
	public UserDTO getReassignedBy() {
		return mReassignedBy;
	}
	
	// Repeats the class-level NON_NULL rule, so a null list is left out while an empty list is
	// still written as [].
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonProperty("ResourceList")
	public List<ResourceDTO> getResourceList() {
		return mResourceList;
	}
	
	// Only setAssignedBy, setIsSubscribed, setModuleNameEnum and setReassignedBy return this.
	// setDefault, setModuleName and setResourceList return void, so a chain of calls has to end at
	// one of those.
	public ModuleDTO setAssignedBy(UserDTO mAssignedBy) {
		this.mAssignedBy = mAssignedBy;
		return this;
	}
	
    public void setDefault(Boolean mDefault) {
        this.mDefault = mDefault;
    }
    
    public ModuleDTO setIsSubscribed(Boolean mIsSubscribed) {
		this.mIsSubscribed = mIsSubscribed;
		return this;
	}
    
    public void setModuleName(String mModuleName) {
        this.mModuleName = mModuleName;
    }
    
    public ModuleDTO setModuleNameEnum(String mModuleNameEnum) {
		this.mModuleNameEnum = mModuleNameEnum;
		return this;
	}
    
    public ModuleDTO setReassignedBy(UserDTO mReassignedBy) {
		this.mReassignedBy = mReassignedBy;
		return this;
	}
    
    public void setResourceList(List<ResourceDTO> mResourceList) {
		this.mResourceList = mResourceList;
	}
}
