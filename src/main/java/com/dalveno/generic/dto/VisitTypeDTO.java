/*
 * Describes a visit type: its name, which of customer, distributor and project it applies to, a
 * maximum allowed distance, and its list of VisitTypeFieldDTO entries. It is annotated for two
 * JSON libraries at once. Gson keys come from @SerializedName and are capitalised, such as
 * "FieldList". With default naming, Jackson takes keys from the accessors, such as "fieldList".
 * Only Name, set by @JsonProperty, gets the same capitalised key under both.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO class for VisitType entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class VisitTypeDTO extends BaseEntityDTO {

  @SerializedName("FieldList")
  private List<VisitTypeFieldDTO> fieldList;
  // The three flags are boxed Booleans, so null (not set) stays distinct from false, and callers
  // must handle null before using them in a condition.
  @SerializedName("ForCustomer")
  private Boolean forCustomer;
  @SerializedName("ForDistributor")
  private Boolean forDistributor;
  @SerializedName("ForProject")
  private Boolean forProject;
  // Kept as a nullable Double, and no unit or range is enforced here.
  @SerializedName("MaxAllowedDistance")
  private Double maxAllowedDistance;
  @SerializedName("Name")
  private String name;

  /**
   * @return the fieldList
   */
  public List<VisitTypeFieldDTO> getFieldList() {
    return fieldList;
  }

  /**
   * @return the forCustomer
   */
  public Boolean getForCustomer() {
    return forCustomer;
  }

  public Boolean getForDistributor() {
    return forDistributor;
  }

  public Boolean getForProject() {
    return forProject;
  }

  /**
   * @return the maxAllowedDistance
   */
  public Double getMaxAllowedDistance() {
    return maxAllowedDistance;
  }

  /**
   * @return the name
   */
  @JsonProperty("Name")
  public String getName() {
    return name;
  }

  /**
   * @param fieldList the fieldList to set
   */
  public void setFieldList(List<VisitTypeFieldDTO> fieldList) {
    this.fieldList = fieldList;
  }

  /**
   * @param forCustomer the forCustomer to set
   */
  public void setForCustomer(Boolean forCustomer) {
    this.forCustomer = forCustomer;
  }

  public void setForDistributor(Boolean forDistributor) {
    this.forDistributor = forDistributor;
  }

  public void setForProject(Boolean forProject) {
    this.forProject = forProject;
  }

  /**
   * @param maxAllowedDistance the maxAllowedDistance to set
   */
  public void setMaxAllowedDistance(Double maxAllowedDistance) {
    this.maxAllowedDistance = maxAllowedDistance;
  }

  /**
   * @param name the name to set
   */
  public VisitTypeDTO setName(String name) {
    // Returns this so the name can be set in a call chain, unlike the other setters, which return
    // void.
    this.name = name;
    return this;
  }

}
