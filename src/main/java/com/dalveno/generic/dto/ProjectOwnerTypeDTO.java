/*
 * Names a project owner type and flags whether it is the default, using Gson keys IsDefault and
 * Name. It follows the same Jackson null-skipping and ordering rules as the other project DTOs.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })
public class ProjectOwnerTypeDTO extends BaseEntityDTO {
  @SerializedName("IsDefault")
  private Boolean isDefault;
  @SerializedName("Name")
  private String name;

  // The flag is a Boolean rather than a boolean, so null means it is unset, and callers must check
  // for null before unboxing.
  public Boolean getDefault() {
    return isDefault;
  }

  public String getName() {
    return name;
  }

  public void setDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  public void setName(String name) {
    this.name = name;
  }
}
