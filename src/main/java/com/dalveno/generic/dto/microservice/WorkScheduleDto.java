/*
 * Carries one work schedule entry as Gson-mapped data: ids, counts and names for purpose, station
 * type, market and destination, plus a schedule type string. The only logic is getDisplayLabel,
 * which picks a label from the market or the destination.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkScheduleDto implements Serializable {

    /**
     * The id lists are not defaulted, unlike WorkScheduleDayDto's schedule list, so each of their
     * getters can return null.
     */
    @SerializedName("dbIds")
    private List<Long> dbIds;

    @SerializedName("destination")
    private String destination;

    /**
     * The counts are boxed Integers held apart from the id lists; nothing in this class keeps a
     * count equal to the size of the matching list.
     */
    @SerializedName("distributorCount")
    private Integer distributorCount;

    /**
     * Because this class is Serializable, Java serialization of a schedule with a non-null market
     * also needs MarketDto to be Serializable.
     */
    @SerializedName("market")
    private MarketDto market;

    @SerializedName("projectCount")
    private Integer projectCount;

    @SerializedName("projectIds")
    private List<Long> projectIds;

    @SerializedName("purposeId")
    private Long purposeId;

    @SerializedName("purposeName")
    private String purposeName;

    @SerializedName("retailerCount")
    private Integer retailerCount;

    @SerializedName("retailerIds")
    private List<Long> retailerIds;

    @SerializedName("scheduleId")
    private Long scheduleId;

    @SerializedName("stationTypeId")
    private Long stationTypeId;

    @SerializedName("stationTypeName")
    private String stationTypeName;

    @SerializedName("workScheduleType")
    private String workScheduleType;

    /**
     * Nothing in this class reads these constants or checks workScheduleType against them; the
     * field accepts any string.
     */
    public static final String TYPE_ROUTE_PLAN = "ROUTE_PLAN";
    public static final String TYPE_PJP = "PJP";
    public static final String TYPE_TOUR = "TOUR";

    public List<Long> getDbIds() {
        return dbIds;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * A market name counts only if it is non-null and not blank after trimming, but it is returned
     * untrimmed. For example, a market named " North " yields " North ", a name of "  " falls
     * through to destination, and if destination is also null the result is null.
     */
    public String getDisplayLabel() {
        // Priority: market name > destination
        if (market != null && market.getName() != null && !market.getName().trim().isEmpty()) {
            return market.getName() ;
        } else {
            return destination;
        }
    }

    public Integer getDistributorCount() {
        return distributorCount;
    }

    public MarketDto getMarket() {
        return market;
    }

    public Integer getProjectCount() {
        return projectCount;
    }

    public List<Long> getProjectIds() {
        return projectIds;
    }

    public Long getPurposeId() {
        return purposeId;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public Integer getRetailerCount() {
        return retailerCount;
    }

    public List<Long> getRetailerIds() {
        return retailerIds;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public Long getStationTypeId() {
        return stationTypeId;
    }

    public String getStationTypeName() {
        return stationTypeName;
    }

    public String getWorkScheduleType() {
        return workScheduleType;
    }

    public void setDbIds(List<Long> dbIds) {
        this.dbIds = dbIds;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistributorCount(Integer distributorCount) {
        this.distributorCount = distributorCount;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    public void setProjectIds(List<Long> projectIds) {
        this.projectIds = projectIds;
    }

    public void setPurposeId(Long purposeId) {
        this.purposeId = purposeId;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public void setRetailerCount(Integer retailerCount) {
        this.retailerCount = retailerCount;
    }

    public void setRetailerIds(List<Long> retailerIds) {
        this.retailerIds = retailerIds;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStationTypeId(Long stationTypeId) {
        this.stationTypeId = stationTypeId;
    }

    public void setStationTypeName(String stationTypeName) {
        this.stationTypeName = stationTypeName;
    }

    public void setWorkScheduleType(String workScheduleType) {
        this.workScheduleType = workScheduleType;
    }
}
