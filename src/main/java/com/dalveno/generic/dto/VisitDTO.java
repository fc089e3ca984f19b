package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
* Customer Visit
*/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class VisitDTO extends ApproveDTO {

    // Gson uses these field keys and Jackson uses the getters' @JsonProperty. Unknown keys are
    // skipped on a Jackson read instead of failing it.
    @SerializedName("CheckInLocation")
    private LocationDTO checkInLocation;
    // Check-in and check-out times are plain strings. No format is parsed or checked, and their
    // order is not enforced.
    @SerializedName("CheckInTime")
    private String checkInTime;
    @SerializedName("CheckOutLocation")
    private LocationDTO checkOutLocation;
    @SerializedName("CheckOutTime")
    private String checkOutTime;
    // Customer, distributor and project are separate references. Nothing here requires exactly one
    // of them to be set.
    @SerializedName("Customer")
    private CustomerDTO customer;
    @SerializedName("Distributor")
    private DistributorDTO distributor;
    // Duration is stored on its own and is never computed from the check-in and check-out times in
    // this class.
    @SerializedName("Duration")
    private Long duration;
    // The getters for FieldList and Project have no @JsonProperty, so Jackson takes these two keys
    // from the getter names.
    @SerializedName("FieldList")
    private List<VisitFieldDTO> fieldList;
    @SerializedName("ImageList")
    private List<VisitImageDTO> imageList;
    @SerializedName("Market")
    private MarketDTO market;
    @SerializedName("Note")
    private String note;
    @SerializedName("Project")
    private ProjectDTO project;
    @SerializedName("User")
    private UserDTO user;
    @SerializedName("VisitFor")
    private String visitFor;
    @SerializedName("VisitStatus")
    private VisitStatusDTO visitStatus;
    @SerializedName("VisitType")
    private VisitTypeDTO visitType;

    /**
     * @return the checkInLocation
     */
    @JsonProperty("CheckInLocation")
    public LocationDTO getCheckInLocation() {
        return checkInLocation;
    }

    /**
     * @return the checkInTime
     */
    @JsonProperty("CheckInTime")
    public String getCheckInTime() {
        return checkInTime;
    }

    /**
     * @return the checkOutLocation
     */
    @JsonProperty("CheckOutLocation")
    public LocationDTO getCheckOutLocation() {
        return checkOutLocation;
    }

    /**
     * @return the checkOutTime
     */
    @JsonProperty("CheckOutTime")
    public String getCheckOutTime() {
        return checkOutTime;
    }

    /**
     * @return the customer
     */
    @JsonProperty("Customer")
    public CustomerDTO getCustomer() {
        return customer;
    }

    /**
     * @return the distributor
     */
    @JsonProperty("Distributor")
    public DistributorDTO getDistributor() {
        return distributor;
    }

    /**
     * @return the duration
     */
    @JsonProperty("Duration")
    public Long getDuration() {
        return duration;
    }

    /**
     * @return the fieldList
     */
    public List<VisitFieldDTO> getFieldList() {
        return fieldList;
    }

    /**
     * @return the imageList
     */
    @JsonProperty("ImageList")
    public List<VisitImageDTO> getImageList() {
        return imageList;
    }

    /**
     * @return the market
     */
    @JsonProperty("Market")
    public MarketDTO getMarket() {
        return market;
    }

    /**
     * @return the note
     */
    @JsonProperty("Note")
    public String getNote() {
        return note;
    }

    /**
     * @return the project
     */
    public ProjectDTO getProject() {
        return project;
    }

    /**
     * @return the user
     */
    @JsonProperty("User")
    public UserDTO getUser() {
        return user;
    }

    /**
     * @return the visitFor
     */
    @JsonProperty("VisitFor")
    public String getVisitFor() {
        return visitFor;
    }

    /**
     * @return the visitStatus
     */
    @JsonProperty("VisitStatus")
    public VisitStatusDTO getVisitStatus() {
        return visitStatus;
    }

    /**
     * @return the visitType
     */
    @JsonProperty("VisitType")
    public VisitTypeDTO getVisitType() {
        return visitType;
    }

    /**
     * @param checkInLocation the checkInLocation to set
     */
    public VisitDTO setCheckInLocation(LocationDTO checkInLocation) {
        // Most setters return this so a visit can be built in one chain. setFieldList and
        // setProject return void and end a chain.
        this.checkInLocation = checkInLocation;
        return this;
    }

    /**
     * @param checkInTime the checkInTime to set
     */
    public VisitDTO setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
        return this;
    }

    /**
     * @param checkOutLocation the checkOutLocation to set
     */
    public VisitDTO setCheckOutLocation(LocationDTO checkOutLocation) {
        this.checkOutLocation = checkOutLocation;
        return this;
    }

    /**
     * @param checkOutTime the checkOutTime to set
     */
    public VisitDTO setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
        return this;
    }

    /**
     * @param customer the customer to set
     */
    public VisitDTO setCustomer(CustomerDTO customer) {
        this.customer = customer;
        return this;
    }

    /**
     * @param distributor the distributor to set
     */
    public VisitDTO setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
        return this;
    }

    /**
     * @param duration the duration to set
     */
    public VisitDTO setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * @param fieldList the fieldList to set
     */
    public void setFieldList(List<VisitFieldDTO> fieldList) {
        // Returns void, unlike the neighbouring setters, so it cannot be chained.
        this.fieldList = fieldList;
    }

    /**
     * @param imageList the imageList to set
     */
    public VisitDTO setImageList(List<VisitImageDTO> imageList) {
        // The caller's list is stored, not copied, so later changes to it show here.
        this.imageList = imageList;
        return this;
    }

    /**
     * @param market the market to set
     */
    public VisitDTO setMarket(MarketDTO market) {
        this.market = market;
        return this;
    }

    /**
     * @param note the note to set
     */
    public VisitDTO setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * @param project the project to set
     */
    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    /**
     * @param user the user to set
     */
    public VisitDTO setUser(UserDTO user) {
        this.user = user;
        return this;
    }

    /**
     * @param visitFor the visitFor to set
     */
    public VisitDTO setVisitFor(String visitFor) {
        this.visitFor = visitFor;
        return this;
    }

    /**
     * @param visitStatus the visitStatus to set
     */
    public VisitDTO setVisitStatus(VisitStatusDTO visitStatus) {
        this.visitStatus = visitStatus;
        return this;
    }

    /**
     * @param visitType the visitType to set
     */
    public VisitDTO setVisitType(VisitTypeDTO visitType) {
        this.visitType = visitType;
        return this;
    }
	
}
