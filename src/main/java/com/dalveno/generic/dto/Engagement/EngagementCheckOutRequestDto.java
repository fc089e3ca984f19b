/*
 * Carries a check-out request for an existing engagement: its id, a guid, the closing position, a
 * visit status and type, and a list of per-field answers. Gson reads and writes each field under
 * the key named in its @SerializedName. The nested VisitTypeFieldDto gives each answer as a
 * field-info id paired with a string value. No checks or conversions happen here.
 */
package com.dalveno.generic.dto.Engagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EngagementCheckOutRequestDto implements Serializable {
  @SerializedName("engagementId")
  private Long engagementId;

  @SerializedName("guid")
  private String guid;

  @SerializedName("latitude")
  private Double latitude;

  @SerializedName("longitude")
  private Double longitude;

  @SerializedName("visitStatusId")
  private Long visitStatusId;

  /**
   * The setter stores the list it is given without copying it. A request without this key leaves
   * it null rather than empty.
   */
  @SerializedName("visitTypeFields")
  private List<VisitTypeFieldDto> visitTypeFields;

  @SerializedName("visitTypeId")
  private Long visitTypeId;

  public Long getEngagementId() {
    return engagementId;
  }

  public String getGuid() {
    return guid;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public Long getVisitStatusId() {
    return visitStatusId;
  }

  public List<VisitTypeFieldDto> getVisitTypeFields() {
    return visitTypeFields;
  }

  public Long getVisitTypeId() {
    return visitTypeId;
  }

  public void setEngagementId(Long engagementId) {
    this.engagementId = engagementId;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setVisitStatusId(Long visitStatusId) {
    this.visitStatusId = visitStatusId;
  }

  public void setVisitTypeFields(List<VisitTypeFieldDto> visitTypeFields) {
    this.visitTypeFields = visitTypeFields;
  }

  public void setVisitTypeId(Long visitTypeId) {
    this.visitTypeId = visitTypeId;
  }

  /**
   * It implements Serializable too, so Java serialization of the outer request does not fail on
   * the list elements. Every value is a String whatever the field's kind, so a number arrives as
   * "12", not 12.
   */
  public static class VisitTypeFieldDto implements Serializable {
    @SerializedName("fieldInfoId")
    private Long fieldInfoId;

    @SerializedName("fieldValue")
    private String fieldValue;

    public Long getFieldInfoId() {
      return fieldInfoId;
    }

    public String getFieldValue() {
      return fieldValue;
    }

    public void setFieldInfoId(Long fieldInfoId) {
      this.fieldInfoId = fieldInfoId;
    }

    public void setFieldValue(String fieldValue) {
      this.fieldValue = fieldValue;
    }
  }
}
