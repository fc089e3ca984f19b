/*
 * Names a project status and carries an InitialState flag, using Gson keys InitialState and Name
 * on top of the base entity fields.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })
public class ProjectStatusDTO extends BaseEntityDTO {
  // Boxed, so the flag has three states: true, false, or null when unset. Callers testing it must
  // handle null before unboxing.
  @SerializedName("InitialState")
  private Boolean initialState;
  @SerializedName("Name")
  private String name;

  public Boolean getInitialState() {
    return initialState;
  }

  public String getName() {
    return name;
  }

  public void setInitialState(Boolean initialState) {
    this.initialState = initialState;
  }

  public void setName(String name) {
    this.name = name;
  }
}
