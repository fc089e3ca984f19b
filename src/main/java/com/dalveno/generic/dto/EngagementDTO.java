/*
 * Records one engagement on top of ApproveDTO: the people and places involved, check-in and
 * check-out times and locations, distance, duration, an audio recording string and visit details.
 * Values pass in and out unchanged. Nothing here computes duration from the two times or distance
 * from the two locations, so callers must keep those values consistent. Every number is boxed, so
 * an absent value stays null rather than becoming zero.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson drops null properties, so unset fields, such as a check-out that was never filled, do
 * not appear in its output; the listed keys are written first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class EngagementDTO extends ApproveDTO {

    // Long rather than long, so a missing "AgeBeforeRequest" reads as null, which NON_NULL then
    // omits, instead of a misleading 0.
    @SerializedName("AgeBeforeRequest")
    private Long ageBeforeRequest;

    @SerializedName("AudioRecording")
    private String audioRecording;

    @SerializedName("CheckInLocation")
    private LocationDTO checkInLocation;

    // Check-in and check-out times are kept as text; no code here parses them or checks their
    // format.
    @SerializedName("CheckInTime")
    private String checkInTime;

    @SerializedName("CheckOutLocation")
    private LocationDTO checkOutLocation;

    @SerializedName("CheckOutTime")
    private String checkOutTime;

    @SerializedName("Customer")
    private CustomerDTO customer;

    // Distance and Duration are stored as given; nothing in this class fixes their units.
    @SerializedName("Distance")
    private Double distance;

    @SerializedName("Distributor")
    private DistributorDTO distributor;

    @SerializedName("Duration")
    private Long duration;

    @SerializedName("Market")
    private MarketDTO market;

    @SerializedName("Project")
    private ProjectDTO project;

    @SerializedName("User")
    private UserDTO user;

    // This is the only field without @SerializedName. Gson's default naming therefore uses the
    // field name, so its key is "visitFor", which matches the key Jackson derives from
    // getVisitFor. The other fields use capitalized Gson keys.
    private String visitFor;

    @SerializedName("VisitInfo")
    private VisitDTO visitInfo;

    @SerializedName("Xid")
    private String xid;

    public Long getAgeBeforeRequest() {
        return ageBeforeRequest;
    }

    public String getAudioRecording() {
        return audioRecording;
    }

    public LocationDTO getCheckInLocation() {
        return checkInLocation;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public LocationDTO getCheckOutLocation() {
        return checkOutLocation;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public Double getDistance() {
        return distance;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Long getDuration() {
        return duration;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getVisitFor() {
        return visitFor;
    }

    public VisitDTO getVisitInfo() {
        return visitInfo;
    }

    public String getXid() {
        return xid;
    }

    public void setAgeBeforeRequest(Long ageBeforeRequest) {
        this.ageBeforeRequest = ageBeforeRequest;
    }

    public void setAudioRecording(String audioRecording) {
        this.audioRecording = audioRecording;
    }

    public void setCheckInLocation(LocationDTO checkInLocation) {
        this.checkInLocation = checkInLocation;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutLocation(LocationDTO checkOutLocation) {
        this.checkOutLocation = checkOutLocation;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void setVisitInfo(VisitDTO visitInfo) {
        this.visitInfo = visitInfo;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

}
