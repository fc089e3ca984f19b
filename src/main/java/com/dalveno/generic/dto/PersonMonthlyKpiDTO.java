/*
 * Holds one person's KPI figures for one month: the user, the month and year, achieved and total
 * scores, customer, covered-customer and distributor counts, a list of detail rows, and extra
 * string fields. Unlike the neighbouring classes, the Jackson names sit on the fields and there is
 * no Gson annotation. Jackson therefore writes PascalCase keys, while Gson by default uses the
 * Java field names, such as achievedScore. Values pass through with no check on month range or on
 * how the scores relate.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;
import java.util.Map;

/**
 * There is no ignoreUnknown here, so with default Jackson settings any unexpected key in input
 * makes deserialization fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PersonMonthlyKpiDTO extends BaseEntityDTO {

    // A field-level name covers the whole property, so the getter and setter below read and write
    // AchievedScore.
    @JsonProperty("AchievedScore")
    private Integer achievedScore;
    // Null when absent and then omitted by NON_NULL. An empty map is not null, so it is still
    // written as {}.
    @JsonProperty("AdditionalFields")
    private Map<String, String> additionalFields;
    @JsonProperty("CustomerCount")
    private Integer customerCount;
    @JsonProperty("CustomerCoverageCount")
    private Integer customerCoverageCount;
    // Each element is serialized with PersonMonthlyKpiDetailDTO's own mapping, whose Jackson keys
    // are lowercase, unlike this class's PascalCase keys.
    @JsonProperty("DetailList")
    private List<PersonMonthlyKpiDetailDTO> detailList;
    @JsonProperty("DistributorCount")
    private Integer distributorCount;
    @JsonProperty("Month")
    private Integer month;
    @JsonProperty("TotalScore")
    private Integer totalScore;
    @JsonProperty("User")
    private UserDTO user;
    @JsonProperty("Year")
    private Integer year;

    public Integer getAchievedScore() {
        return achievedScore;
    }
    
    // Returns the stored map itself, so changes made through it by a caller show up in this
    // object.
    public Map<String, String> getAdditionalFields() {
        return additionalFields;
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    public Integer getCustomerCoverageCount() {
        return customerCoverageCount;
    }

    // Returns the stored list itself, not a copy.
    public List<PersonMonthlyKpiDetailDTO> getDetailList() {
        return detailList;
    }

    public Integer getDistributorCount() {
        return distributorCount;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public UserDTO getUser() {
        return user;
    }

    public Integer getYear() {
        return year;
    }

    public void setAchievedScore(Integer achievedScore) {
        this.achievedScore = achievedScore;
    }

    public void setAdditionalFields(Map<String, String> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    public void setCustomerCoverageCount(Integer customerCoverageCount) {
        this.customerCoverageCount = customerCoverageCount;
    }

    public void setDetailList(List<PersonMonthlyKpiDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public void setDistributorCount(Integer distributorCount) {
        this.distributorCount = distributorCount;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

}
