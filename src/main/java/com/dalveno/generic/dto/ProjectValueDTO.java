/*
 * Joins a project to one chosen property value by holding a ProjectDTO and a
 * ProjectPropertiesValueDTO. That value in turn names its ProjectPropertiesDTO, so a full object
 * graph nests three levels deep under the base entity fields.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp"})
public class ProjectValueDTO extends BaseEntityDTO {

  @SerializedName("Project")
  private ProjectDTO project;
  // Holds the value object itself rather than its id; Jackson leaves it out of the output when it
  // is null.
  @SerializedName("ProjectPropertiesValue")
  private ProjectPropertiesValueDTO projectPropertiesValue;

  public ProjectDTO getProject() {
    return project;
  }

  public ProjectPropertiesValueDTO getProjectPropertiesValue() {
    return projectPropertiesValue;
  }

  public void setProject(ProjectDTO project) {
    this.project = project;
  }

  public void setProjectPropertiesValue(ProjectPropertiesValueDTO projectPropertiesValue) {
    this.projectPropertiesValue = projectPropertiesValue;
  }
}
