/*
 * Describes a resource: its name, URL and enum string, its default and subscription flags, and the
 * users who assigned and reassigned it. Gson maps the m-prefixed fields through SerializedName,
 * and Jackson maps the getters through JsonProperty. Both use the same keys, so either library
 * writes matching JSON names.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores JSON properties it has no mapping for instead of failing, skips nulls, and
 * writes the listed names first in this order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "ResourceName", "Url", "Active", "Deleted", "LastTimestamp",
    "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "Default" })
public class ResourceDTO extends BaseEntityDTO {

  @SerializedName("AssignedBy")
  private UserDTO mAssignedBy;
  @SerializedName("Default")
  private Boolean mDefault;
  // Boxed flag, where null means unset.
  @SerializedName("IsSubscribed")
  private Boolean mIsSubscribed;
  @SerializedName("ReassignedBy")
  private UserDTO mReassignedBy;
  @SerializedName("ResourceEnum")
  private String mResourceEnum;
  @SerializedName("ResourceName")
  private String mResourceName;
  @SerializedName("Url")
  private String mUrl;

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

  @JsonProperty("ReassignedBy")
  public UserDTO getReassignedBy() {
    return mReassignedBy;
  }

  @JsonProperty("ResourceEnum")
  public String getResourceEnum() {
    return mResourceEnum;
  }

  @JsonProperty("ResourceName")
  public String getResourceName() {
    return mResourceName;
  }

  @JsonProperty("Url")
  public String getUrl() {
    return mUrl;
  }

  // Returns this so calls can be chained. setIsSubscribed, setReassignedBy and setResourceEnum do
  // the same, while setDefault, setResourceName and setUrl return void and so end a chain.
  public ResourceDTO setAssignedBy(UserDTO assignedBy) {
    mAssignedBy = assignedBy;
    return this;
  }

  public void setDefault(Boolean mDefault) {
    this.mDefault = mDefault;
  }

  public ResourceDTO setIsSubscribed(Boolean isSubscribed) {
    mIsSubscribed = isSubscribed;
    return this;
  }

  public ResourceDTO setReassignedBy(UserDTO reassignedBy) {
    mReassignedBy = reassignedBy;
    return this;
  }

  public ResourceDTO setResourceEnum(String resourceEnum) {
    mResourceEnum = resourceEnum;
    return this;
  }

  public void setResourceName(String resourceName) {
    mResourceName = resourceName;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

}
