/*
 * Holds one line of a monthly KPI breakdown: a name, a score and an achieved score, remarks, and
 * extra string fields. Keys are declared only for Gson; Jackson falls back to getter-derived names
 * such as achievedScore. The two libraries therefore produce JSON that differs in letter case.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * There is no ignoreUnknown, so with default Jackson settings an unknown key in input causes a
 * failure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PersonMonthlyKpiDetailDTO extends BaseEntityDTO {

    @SerializedName("AchievedScore")
    private Integer achievedScore;
    @SerializedName("AdditionalFields")
    private Map<String, String> additionalFields;
    @SerializedName("Name")
    private String name;
    @SerializedName("Remarks")
    private String remarks;
    // Nothing here relates score to achievedScore; either may be null or larger than the other.
    @SerializedName("Score")
    private Integer score;
    
    public Integer getAchievedScore() {
        return achievedScore;
    }
    
    // Returns the stored map itself, so edits made by a caller change this row.
    public Map<String, String> getAdditionalFields() {
        return additionalFields;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getScore() {
        return score;
    }

    public void setAchievedScore(Integer achievedScore) {
        this.achievedScore = achievedScore;
    }
    
    public void setAdditionalFields(Map<String, String> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

}
