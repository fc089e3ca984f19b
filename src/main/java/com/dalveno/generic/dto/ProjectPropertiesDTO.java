/*
 * Defines a named project property and whether more than one value may be selected for it. Its
 * values are described by ProjectPropertiesValueDTO, which points back to this class.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp"})
public class ProjectPropertiesDTO extends BaseEntityDTO {

  // Boxed, so null stands for unset rather than false; unboxing a null here throws
  // NullPointerException.
  @SerializedName("MultipleSelect")
  private Boolean multipleSelect;
  @SerializedName("Name")
  private String name;

  public Boolean getMultipleSelect() {
    return multipleSelect;
  }

  public String getName() {
    return name;
  }

  public void setMultipleSelect(Boolean multipleSelect) {
    this.multipleSelect = multipleSelect;
  }

  public void setName(String name) {
    this.name = name;
  }
}
