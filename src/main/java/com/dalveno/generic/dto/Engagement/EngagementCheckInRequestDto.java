/*
 * Carries a check-in request as a plain mutable bean. Each field's Gson @SerializedName key
 * matches its field name, so each JSON key maps one-to-one onto a field. It holds the location
 * (address, latitude, longitude), an image string, the distributor, project and retailer ids, and
 * a guid. Nothing is validated or derived here.
 */
package com.dalveno.generic.dto.Engagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EngagementCheckInRequestDto implements Serializable {

  @SerializedName("checkInAddress")
  String checkInAddress;

  @SerializedName("checkInImage")
  String checkInImage;

  /**
   * The three ids are boxed Longs, so a key missing from the JSON leaves null, not 0.
   */
  @SerializedName("distributorId")
  private Long distributorId;

  @SerializedName("guid")
  private String guid;

  /**
   * Latitude and longitude are boxed Doubles, so a request without them leaves null rather than
   * 0.0, and callers must check before unboxing them.
   */
  @SerializedName("latitude")
  private Double latitude;

  @SerializedName("longitude")
  private Double longitude;

  @SerializedName("projectId")
  private Long projectId;

  @SerializedName("retailerId")
  private Long retailerId;

  public String getCheckInAddress() {
    return checkInAddress;
  }

  public String getCheckInImage() {
    return checkInImage;
  }

  public Long getDistributorId() {
    return distributorId;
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

  public Long getProjectId() {
    return projectId;
  }

  public Long getRetailerId() {
    return retailerId;
  }

  public void setCheckInAddress(String checkInAddress) {
    this.checkInAddress = checkInAddress;
  }

  public void setCheckInImage(String checkInImage) {
    this.checkInImage = checkInImage;
  }

  public void setDistributorId(Long distributorId) {
    this.distributorId = distributorId;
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

  public void setProjectId(Long projectId) {
    this.projectId = projectId;
  }

  public void setRetailerId(Long retailerId) {
    this.retailerId = retailerId;
  }

}
