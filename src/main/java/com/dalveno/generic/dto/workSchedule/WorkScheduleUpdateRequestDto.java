/*
 * Describes one schedule update for a user on a given date as three JSON lists bound by Gson:
 * route ids, tourList entries and pjpList entries. TourDto and PjpDto are static so Gson can build
 * them without an outer instance. They are Serializable so Java serialization can write them
 * inside the outer object's lists.
 */
package com.dalveno.generic.dto.workSchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkScheduleUpdateRequestDto implements Serializable {
  @SerializedName("date")
  private String date;
  @SerializedName("userId")
  private Long userId;
  /**
   * A list that is absent from the JSON stays null rather than empty, so callers must check
   * routeIds, tourList and pjpList for null before iterating.
   */
  @SerializedName("routeIds")
  private List<Long> routeIds;
  @SerializedName("tourList")
  private List<TourDto> tourList;
  @SerializedName("pjpList")
  private List<PjpDto> pjpList;

  public String getDate() {
    return date;
  }

  public List<PjpDto> getPjpList() {
    return pjpList;
  }

  public List<Long> getRouteIds() {
    return routeIds;
  }

  public List<TourDto> getTourList() {
    return tourList;
  }

  public Long getUserId() {
    return userId;
  }

  public void setDate(String date) {
    this.date = date;
  }

  /**
   * The list setters keep the reference passed in, so later changes to that list show up in this
   * request.
   */
  public void setPjpList(List<PjpDto> pjpList) {
    this.pjpList = pjpList;
  }

  public void setRouteIds(List<Long> routeIds) {
    this.routeIds = routeIds;
  }

  public void setTourList(List<TourDto> tourList) {
    this.tourList = tourList;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public static class PjpDto implements Serializable {
    /**
     * Each pjpList entry pairs one marketId and stationTypeId with lists of dbIds and projectIds,
     * and none of them is checked for null or duplicates.
     */
    @SerializedName("dbIds")
    private List<Long> dbIds;
    @SerializedName("marketId")
    private Long marketId;
    @SerializedName("projectIds")
    private List<Long> projectIds;
    @SerializedName("stationTypeId")
    private Long stationTypeId;

    public List<Long> getDbIds() {
      return dbIds;
    }

    public Long getMarketId() {
      return marketId;
    }

    public List<Long> getProjectIds() {
      return projectIds;
    }

    public Long getStationTypeId() {
      return stationTypeId;
    }

    public void setDbIds(List<Long> dbIds) {
      this.dbIds = dbIds;
    }

    public void setMarketId(Long marketId) {
      this.marketId = marketId;
    }

    public void setProjectIds(List<Long> projectIds) {
      this.projectIds = projectIds;
    }

    public void setStationTypeId(Long stationTypeId) {
      this.stationTypeId = stationTypeId;
    }
  }

  public static class TourDto implements Serializable {
    @SerializedName("destination")
    private String destination;
    @SerializedName("purposeId")
    private Long purposeId;

    public String getDestination() {
      return destination;
    }

    public Long getPurposeId() {
      return purposeId;
    }

    public void setDestination(String destination) {
      this.destination = destination;
    }

    public void setPurposeId(Long purposeId) {
      this.purposeId = purposeId;
    }
  }
}
