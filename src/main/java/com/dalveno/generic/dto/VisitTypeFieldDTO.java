package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitTypeFieldDTO extends BaseEntityDTO {
    @SerializedName("DataType")
    private String mDataType;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Required")
    private Boolean mRequired;
    @SerializedName("Sequence")
    private Integer mSequence;

    @JsonProperty("DataType")
    public String getDataType() {
        return mDataType;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("Required")
    public Boolean getRequired() {
        return mRequired;
    }

    @JsonProperty("Sequence")
    public Integer getSequence() {
        return mSequence;
    }

    public void setDataType(String dataType) {
        this.mDataType = dataType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRequired(Boolean required) {
        this.mRequired = required;
    }

    public void setSequence(Integer sequence) {
        this.mSequence = sequence;
    }
}
