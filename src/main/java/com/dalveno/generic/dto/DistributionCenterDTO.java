package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionCenterDTO extends BaseEntityDTO {
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Code")
    private String mCode;
    @SerializedName("ContactNo")
    private String mContactNo;
    @SerializedName("ContactPerson")
    private String mContactPerson;
    @SerializedName("Name")
    private String mName;

    @JsonProperty("Address")
    public String getAddress() {
        return mAddress;
    }

    @JsonProperty("Code")
    public String getCode() {
        return mCode;
    }

    @JsonProperty("ContactNo")
    public String getContactNo() {
        return mContactNo;
    }

    @JsonProperty("ContactPerson")
    public String getContactPerson() {
        return mContactPerson;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setContactNo(String contactNo) {
        this.mContactNo = contactNo;
    }

    public void setContactPerson(String contactPerson) {
        this.mContactPerson = contactPerson;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
