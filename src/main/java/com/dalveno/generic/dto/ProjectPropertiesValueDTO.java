/*
 * One selectable value of a project property, carrying a name, a note and the ProjectPropertiesDTO
 * it belongs to. ProjectValueDTO then ties such a value to a project.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })
public class ProjectPropertiesValueDTO extends BaseEntityDTO {

  @SerializedName("Name")
  private String name;
  @SerializedName("Note")
  private String note;
  // The whole property object is nested under the key ProjectProperties rather than just its id,
  // and when it is null the NON_NULL rule drops it from Jackson output.
  @SerializedName("ProjectProperties")
  private ProjectPropertiesDTO projectProperties;

  public String getName() {
    return name;
  }

  public String getNote() {
    return note;
  }

  public ProjectPropertiesDTO getProjectProperties() {
    return projectProperties;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setProjectProperties(ProjectPropertiesDTO projectProperties) {
    this.projectProperties = projectProperties;
  }
}
