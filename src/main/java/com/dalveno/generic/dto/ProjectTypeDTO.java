/*
 * Names a project type and flags whether it is the default, matching ProjectOwnerTypeDTO field for
 * field and key for key.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })
public class ProjectTypeDTO extends BaseEntityDTO {
  // The accessors are getDefault and setDefault, not isDefault, and they return the boxed value,
  // which may be null.
  @SerializedName("IsDefault")
  private Boolean isDefault;
  @SerializedName("Name")
  private String name;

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
